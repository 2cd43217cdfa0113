/*
 * Checks CherrySettings against its bundled defaults. Each value type reads its default, and
 * values written through one instance are read back by a new instance on the same application
 * until reset() restores the defaults. The key listing leaves out hidden keys. JUnit makes a new
 * test object for each test method, so each test gets its own settings field.
 */
package com.belmetra.apps.cherry.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.settings.ISettingsKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CherrySettingsTest {
    private final ISettings settings = new CherrySettings(RuntimeEnvironment.getApplication());

    @Test
    public void bundledDefaultsGiveEachTypeItsValue() {
        assertEquals(1, settings.getInt(SettingKeys.AppStartMode));
        assertTrue(settings.getBoolean(SettingKeys.AutoConnectToLastPortal));
        // LoginUpdatePeriod defaults to 86400000 ms, the value the period test in PortalLoginTest
        // uses to push a login out of date.
        assertEquals(86400000L, settings.getLong(SettingKeys.LoginUpdatePeriod));
        assertEquals("0000", settings.getString(SettingKeys.ParentalOptionsPin));
        List<String> offsets = settings.getStringList(SettingKeys.EpgOffsetOptionList);
        assertEquals("None", offsets.get(0));
        offsets.add(0, "changed");  // callers add to the list they get; the default stays
        assertEquals("None", settings.getStringList(SettingKeys.EpgOffsetOptionList).get(0));
    }

    @Test
    public void userValuesOverrideDefaultsUntilReset() {
        settings.putInt(SettingKeys.IptvDefaultPlayer, 2);
        settings.putBoolean(SettingKeys.MenuLock, true);
        settings.putString(SettingKeys.ParentalOptionsPin, "1234");
        settings.putLong(SettingKeys.VodJumpDuration, 30000L);

        // A second instance reads the values back, so they live in the application's storage and
        // not in the first object.
        ISettings reopened = new CherrySettings(RuntimeEnvironment.getApplication());
        assertEquals(2, reopened.getInt(SettingKeys.IptvDefaultPlayer));
        assertTrue(reopened.getBoolean(SettingKeys.MenuLock));
        assertEquals("1234", reopened.getString(SettingKeys.ParentalOptionsPin));
        assertEquals(30000L, reopened.getLong(SettingKeys.VodJumpDuration));

        // After reset each key gives its default again: 1, false, "0000" and 0.
        reopened.reset();
        assertEquals(1, reopened.getInt(SettingKeys.IptvDefaultPlayer));
        assertFalse(reopened.getBoolean(SettingKeys.MenuLock));
        assertEquals("0000", reopened.getString(SettingKeys.ParentalOptionsPin));
        assertEquals(0L, reopened.getLong(SettingKeys.VodJumpDuration));
    }

    @Test
    public void listedKeysLeaveOutHiddenOnesAndNamesFindKeys() {
        List<ISettingsKey> listed = Arrays.asList(settings.getAllSettingsKey());
        assertFalse(listed.contains(SettingKeys.ParentalOptionsPin));
        assertFalse(listed.contains(SettingKeys.RemoteAccountUrl));
        assertTrue(listed.contains(SettingKeys.MenuLock));
        // Twelve keys are hidden from the listing, ParentalOptionsPin and RemoteAccountUrl among
        // them, so hiding or showing a key changes this count.
        assertEquals(SettingKeys.values().length - 12, listed.size());
        // Keys are found by the exact name of the SettingKeys constant.
        assertEquals(SettingKeys.LoginUpdateMode, settings.findSettingsKeyByName("LoginUpdateMode"));
    }
}
