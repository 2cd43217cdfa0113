/*
 * Builds the user-id choices shown under the user_id title. Index 0 is always the device MAC
 * entry, followed by one entry per id in CustomUserIdOptionList, each suffixed with part of the
 * MAC. When both custom-id settings are on, a trailing custom entry is added. The constructor then
 * points selectedPosition at the entry whose id matches currentUserId, ignoring case.
 */
package com.belmetra.apps.cherry.setting.option;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.setting.model.AddAndEditItemType;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.stream.Collectors;

public class DialogPageRequest extends EpgOffsetResult<DialogPageRequest.UserIdItem> {
    private final String macKey = "mac";
    private final String defaultCustomId = "AA:BB:CC";
    private final String macAddress;
    private final LabelValuePair<UserIdItem> customItem;

    public DialogPageRequest(Context context, AppContext appContext, ISettings settings, String currentUserId) {
        titleRes = R.string.user_id;
        totalCount = AddAndEditItemType.UserId.getValue();
        macAddress = appContext.getMacWithPoint().toUpperCase();
        items = settings.getStringList(SettingKeys.CustomUserIdOptionList).stream()
                .map(userId -> createNormalItem(context, userId))
                .collect(Collectors.toList());
        // add default macItem
        UserIdItem macItem = new UserIdItem(UserIdSource.MAC, macKey, macAddress);
        // Inserted after the settings list is mapped, so the MAC entry sits at index 0 ahead of
        // every configured id.
        items.add(0, new LabelValuePair<>(macItem.getDisplayName(context), macItem));

        // index stays 0, the MAC entry, when no current id is given; otherwise -1 means no entry's
        // id matched.
        int index = 0;
        if (currentUserId != null) {
            String userId = currentUserId;
            index = ValueUtil.index(items, (i, item) -> userId.equalsIgnoreCase(item.getValue().getId()), -1);
        }

        if (!settings.getBoolean(SettingKeys.SupportCustomUserId) || !settings.getBoolean(SettingKeys.EnableModifyCustomUserId)) {
            customItem = null;
        } else {
            // For an unmatched id, the custom entry about to be appended lands at items.size(), so
            // it becomes the selection and keeps currentUserId as its id. For a matched id, the
            // custom entry gets the normalized default id instead. A null currentUserId leaves
            // index at 0, so it also takes the normalized default.
            if (index < 0) {
                index = items.size();
            } else {
                currentUserId = normalizeUserId(defaultCustomId);
            }
            UserIdItem customItem = new UserIdItem(UserIdSource.Custom, defaultCustomId, currentUserId);
            this.customItem = new LabelValuePair<>(customItem.getDisplayName(context), customItem);
            items.add(this.customItem);
        }
        // With custom entries disabled, an unmatched id (-1) falls back to the MAC entry at 0.
        selectedPosition = Math.max(index, 0);
    }

    private LabelValuePair<UserIdItem> createNormalItem(Context context, String userId) {
        UserIdItem item = new UserIdItem(UserIdSource.Normal, userId, normalizeUserId(userId));
        return new LabelValuePair<>(item.getDisplayName(context), item);
    }

    /**
     * Upper-cases the id and appends macAddress from index 8 onward. Throws
     * StringIndexOutOfBoundsException if macAddress is shorter than 8 characters.
     */
    public String normalizeUserId(String userId) {
        return userId.toUpperCase() + macAddress.substring(8);
    }

    public enum UserIdSource {
        MAC, Custom, Normal
    }

    public static class UserIdItem {
        private final UserIdSource source;
        private final String userId;
        /**
         * The only mutable part of an item, through setId.
         */
        private String id;

        public UserIdItem(UserIdSource source, String userId, String id) {
            this.source = source;
            this.userId = userId;
            this.id = id;
        }

        public String getDisplayName(Context context) {
            return switch (source) {
                // The MAC entry shows the first 8 characters of its id, so that id must be at
                // least that long. The other two kinds show their raw userId upper-cased rather
                // than their suffixed id.
                case MAC -> context.getString(R.string.prefix_default) + " (" + id.substring(0, 8).toUpperCase() + ")";
                case Custom -> context.getString(R.string.prefix_custom) + " (" + userId.toUpperCase() + ")";
                case Normal -> context.getString(R.string.prefix_alternate) + " (" + userId.toUpperCase() + ")";
            };
        }

        public UserIdSource getSource() {
            return source;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public LabelValuePair<UserIdItem> getCustomItem() {
        return customItem;
    }
}
