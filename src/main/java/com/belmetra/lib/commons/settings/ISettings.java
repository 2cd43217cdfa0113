package com.belmetra.lib.commons.settings;

import java.util.List;

/** A typed key/value store of the app's settings, over layered defaults. */
public interface ISettings {
    boolean getBoolean(ISettingsKey key);

    int getInt(ISettingsKey key);

    long getLong(ISettingsKey key);

    String getString(ISettingsKey key);

    /** A new, modifiable list. */
    List<String> getStringList(ISettingsKey key);

    void putBoolean(ISettingsKey key, boolean value);

    void putInt(ISettingsKey key, int value);

    void putLong(ISettingsKey key, long value);

    void putString(ISettingsKey key, String value);

    /** Drops every value the user set, so the defaults apply again. */
    void reset();

    ISettingsKey findSettingsKeyByName(String name);

    ISettingsKey[] getAllSettingsKey();
}
