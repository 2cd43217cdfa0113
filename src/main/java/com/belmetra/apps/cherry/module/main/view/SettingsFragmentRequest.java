/*
 * Fills the about dialog with the app version, the device MAC and the serial from AppContext. It
 * also shows optional contact text, a contact image and an app name taken from settings. Both
 * fields are injected through SettingsFragmentBase before setUp reads them. Clicking the container
 * closes the dialog.
 */
package com.belmetra.apps.cherry.module.main.view;

import android.text.TextUtils;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.util.ImageLoadUtil;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.binding.MarqueeItemBinding;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.settings.ISettings;

public class SettingsFragmentRequest extends SettingsFragmentBase<MarqueeItemBinding> {
    /**
     * Set by injection on attach; setUp dereferences both fields, so they must be filled first.
     */
    AppContext appContext;
    ISettings settings;

    private void onCloseClicked(View ignored) {
        dismiss();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The version name is followed by the code in parentheses, so name 1.0 with code 5 reads
        // 1.0(5).
        String revision = appContext.getVersionName() + "(" + appContext.getVersionCode() + ")";
        binding.extra.setText(revision);
        binding.label.setText(appContext.getMacWithPoint());
        binding.summary.setText(appContext.getSn());

        String contactInfo = settings.getString(SettingKeys.ContactInfo);
        String contactInfoImage = settings.getString(SettingKeys.ContactImage);
        // The contact row shows when either the text or the image is set, and is hidden only when
        // both are empty.
        boolean hasContact = false;
        if (!TextUtils.isEmpty(contactInfo)) {
            hasContact = true;
            binding.marqueeText.setText(contactInfo);
        }
        if (!TextUtils.isEmpty(contactInfoImage)) {
            hasContact = true;
            ImageLoadUtil.load(requireActivity(), contactInfoImage)
                    .placeholder(R.drawable.layer_loading_progress_white)
                    .into(binding.icon);
        }

        binding.row.setVisibility(hasContact ? View.VISIBLE : View.GONE);
        binding.container.setOnClickListener(this::onCloseClicked);

        String appName = settings.getString(SettingKeys.AppName);
        // Without a stored app name, the title keeps the text it already has.
        if (!TextUtils.isEmpty(appName)) {
            binding.title.setText(appName);
        }
    }

}
