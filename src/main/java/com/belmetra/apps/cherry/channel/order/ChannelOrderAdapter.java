/*
 * Option adapter for channel sort orders that renders every row with ChannelOrderViewHolder.
 */
package com.belmetra.apps.cherry.channel.order;

import android.view.View;

import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAdapter;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.List;

public class ChannelOrderAdapter extends OptionAdapter<IptvChannelOrder> {

    public ChannelOrderAdapter(List<LabelValuePair<IptvChannelOrder>> epgWeeks) {
        super(epgWeeks);
        // Set in the constructor before any row is bound; each row's label colour comes from its
        // own pair's isSelected in ChannelOrderViewHolder.
        this.isIgnoreToSetItemSelected = true;

    }

    @Override
    protected SelectableViewHolder<LabelValuePair<IptvChannelOrder>> buildViewHolder(
            View view,
            int i) {
        return new ChannelOrderViewHolder(view);
    }
}
