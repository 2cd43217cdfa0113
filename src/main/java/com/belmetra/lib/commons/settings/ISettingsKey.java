package com.belmetra.lib.commons.settings;

/** A settings key; an enum constant's name is its stored name. */
public interface ISettingsKey {
    String name();
}
