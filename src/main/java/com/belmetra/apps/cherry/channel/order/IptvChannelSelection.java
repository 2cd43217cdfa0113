/*
 * Builds the channel-list sort menu from saved settings. It reads the stored order from the
 * favourite-group key or the normal-list key and offers every IptvChannelOrder except the one that
 * does not apply to that list. It then marks the stored order as selected. The OnlyFav entry
 * carries the saved only-favourites switch as its tag, which ChannelOrderViewHolder turns into the
 * filter icon.
 */
package com.belmetra.apps.cherry.channel.order;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.Arrays;
import java.util.stream.Collectors;

public class IptvChannelSelection extends EpgOffsetResult<IptvChannelOrder> {
    /**
     * Index in items of the stored order, or 0 when no offered entry matches; e.g. a normal list
     * whose stored order is User falls back to 0, because User is filtered out there.
     */
    private final int selectedIndex;

    public IptvChannelSelection(Context context, ISettings settings, boolean isFavorite) {
        boolean onlyShowFav = settings.getBoolean(SettingKeys.IptvChannelListOnlyFav);
        IptvChannelOrder channelListOrder = IptvChannelOrder.of(isFavorite ? settings.getInt(SettingKeys.IptvFavGroupChannelListOrder)
                : settings.getInt(SettingKeys.IptvChannelListOrder));

        titleRes = R.string.channel_list_sort;
        items = Arrays.stream(IptvChannelOrder.values())
                .filter(o -> {
                    if (isFavorite) {
                        return o != IptvChannelOrder.OnlyFav;
                    }
                    return o != IptvChannelOrder.User;
                })
                .map(o -> {
                    Boolean tag = o == IptvChannelOrder.OnlyFav ? onlyShowFav : null;
                    return new LabelValuePair<>(o.getTitleResId(context), o, tag);
                })
                .collect(Collectors.toList());
        selectedIndex = ValueUtil.index(items, (position, item) -> channelListOrder == item.getValue(), 0);
        selectedPosition = selectedIndex;
        items.get(selectedIndex).setSelected(true);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
