/*
 * Supplies the app's settings on top of SharedPreferencesSettings. Key names map to SettingKeys
 * constants, and the listed keys leave out those in hiddenSettingsKeys. The base class is pointed
 * at the XML sources for default values: an optional forced raw resource found by name, the
 * bundled cherry_settings resource, and two fixed file names.
 */
package com.belmetra.apps.cherry.settings;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.lib.commons.settings.ISettingsKey;
import com.belmetra.lib.commons.settings.SharedPreferencesSettings;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class CherrySettings extends SharedPreferencesSettings {
    /**
     * Keys left out of {@link #getAllSettingsKey()}.
     */
    protected static final List<ISettingsKey> hiddenSettingsKeys = Arrays.asList(
            SettingKeys.ParentalOptionsPin,
            SettingKeys.ContactInfo,
            SettingKeys.ContactImage,
            SettingKeys.RemoteAccountSource,
            SettingKeys.RemoteAccountProtocol,
            SettingKeys.RemoteAccountServerName,
            SettingKeys.RemoteAccountUrl,
            SettingKeys.RemoteAccountPasswordMode,
            SettingKeys.RemoteAccountPasswordExtra,
            SettingKeys.RemoteAccountUsernameMode,
            SettingKeys.RemoteAccountUsernameExtra,
            SettingKeys.RemoteAccountEpg
    );

    public CherrySettings(Context context) {
        super(context);
    }

    @Override
    public ISettingsKey findSettingsKeyByName(String name) {
        return SettingKeys.valueOf(name);
    }

    @Override
    public ISettingsKey[] getAllSettingsKey() {
        // Each SettingKeys constant is kept unless it equals an entry in hiddenSettingsKeys, so
        // declaration order is kept and a newly added key shows up here until it is listed as
        // hidden.
        return Arrays.stream(SettingKeys.values())
                .filter(it -> !hiddenSettingsKeys.contains(it))
                .toArray(ISettingsKey[]::new);
    }

    @Override
    public InputStream getForceRawXmlInputStream() {
        // The resource is looked up by name at runtime instead of through R, so the build does not
        // need it; getIdentifier gives 0 when it is absent, which becomes null below.
        int resId = context.getResources().getIdentifier("force_cherry_settings", "raw", context.getPackageName());
        if (resId <= 0) {
            return null;
        }
        // The opened stream goes to the caller, which must close it.
        return context.getResources().openRawResource(resId);
    }

    @Override
    public InputStream getRawXmlInputStream() {
        return context.getResources().openRawResource(R.raw.cherry_settings);
    }

    @Override
    public String getEtcFileName() {
        return "cherry_settings.xml";
    }

    @Override
    public String getEtcInitFileName() {
        return "cherry_init_settings.xml";
    }
}
