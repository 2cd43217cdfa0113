package com.belmetra.lib.commons.onlineSubtitle.entity;

import java.util.Locale;
import java.util.Objects;

/** A subtitle language: its ISO 639-1 code and its name in the device's language. */
public class LanguageInfo {
    private final String code;

    public LanguageInfo(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return new Locale(code).getDisplayLanguage();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LanguageInfo && Objects.equals(code, ((LanguageInfo) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
