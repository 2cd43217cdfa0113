/*
 * Mutable row model for the settings list: a fixed definition plus three value slots (text, int,
 * and any object). Which slot is read depends on the holder chosen for the definition's type.
 * Every constructor sets intValue, using 0 when no int is given, so an unset int reads as 0.
 */
package com.belmetra.apps.cherry.ui.adapter;


public class SettingsItem {
    private final com.belmetra.apps.cherry.model.SettingsItem definition;
    private String textValue;
    /**
     * 0 means "no int value". A non-zero value is passed to TextView.setText(int), so it must be a
     * string resource id.
     */
    private int intValue;
    private Object value;

    public SettingsItem(com.belmetra.apps.cherry.model.SettingsItem definition) {
        this(definition, null, 0);
    }

    public com.belmetra.apps.cherry.model.SettingsItem getDefinition() {
        return definition;
    }

    public String getTextValue() {
        return textValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public Object getValue() {
        return value;
    }

    public void setTextValue(String textValue) {
        // intValue is reset so that SettingsOptionViewHolder, which shows the int only when it is
        // non-zero, falls back to this text.
        this.intValue = 0;
        this.textValue = textValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public SettingsItem(com.belmetra.apps.cherry.model.SettingsItem definition, Object value) {
        this(definition, value, 0);
    }

    public SettingsItem(com.belmetra.apps.cherry.model.SettingsItem definition, Object value, int intValue) {
        this.definition = definition;
        this.value = value;
        this.intValue = intValue;
    }

    public SettingsItem(com.belmetra.apps.cherry.model.SettingsItem definition, Object value, String textValue) {
        this.definition = definition;
        this.value = value;
        this.textValue = textValue;
        this.intValue = 0;
    }
}
