package com.belmetra.apps.cherry.module.main.view;

public interface SettingsActivityComponent {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
