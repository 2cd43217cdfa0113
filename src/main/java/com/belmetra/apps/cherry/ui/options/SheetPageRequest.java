/*
 * Builds the option sheet for choosing preferred online-subtitle languages. It makes one
 * LabelValuePair per optional language, labelled with its display name, and marks it selected when
 * its code is among the currently selected languages. While walking the list it records the first
 * row matching the system language, the first row with code "en", and the first selected row. It
 * then uses these indexes to decide which row the sheet starts on.
 */
package com.belmetra.apps.cherry.ui.options;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class SheetPageRequest extends EpgOffsetResult<LanguageInfo> {

    public SheetPageRequest(IOnlineSubtitle onlineSubtitle) {
        // The codes are collected into a set so that each row's contains check does not rescan the
        // selected list.
        Set<String> selectedCodes = onlineSubtitle.getSelectedLanguageList().stream().map(LanguageInfo::getCode).collect(Collectors.toSet());
        List<LanguageInfo> languages = onlineSubtitle.getOptionalLanguageList();
        // This is the bare language code of the default Locale, such as "en" or "de". It matches
        // only when it equals a LanguageInfo code exactly.
        String systemLang = Locale.getDefault().getLanguage();
        int systemIndex = -1;
        int englishIndex = -1;
        int selectedIndex = -1;
        titleRes = R.string.select_preferred_languages;
        items = new ArrayList<>();
        selectedPosition = -1;
        for (int i = 0; i < languages.size(); i++) {
            LanguageInfo languageInfo = languages.get(i);
            LabelValuePair<LanguageInfo> labelValuePair = new LabelValuePair<>(languageInfo.getDisplayName(), languageInfo);
            boolean selected = selectedCodes.contains(languageInfo.getCode());
            labelValuePair.setSelected(selected);
            // Each index keeps only its first match, because the check requires it to still be
            // negative.
            if (systemIndex < 0 && Objects.equals(languageInfo.getCode(), systemLang)) {
                systemIndex = i;
            }
            if(englishIndex < 0 && Objects.equals(languageInfo.getCode(), "en")) {
                englishIndex = i;
            }
            if(selectedIndex < 0 && selected) {
                selectedIndex = i;
            }
            items.add(labelValuePair);
        }
        // Focus the system language first, then the first selected one, then English
        if(systemIndex >= 0) {
            selectedPosition = systemIndex;
        } else if(selectedIndex >= 0) {
            selectedPosition = selectedIndex;
        } else {
            selectedPosition = englishIndex;
        }
        // For example, with rows [fr, en, de], system language "ja" and nothing selected,
        // systemIndex and selectedIndex stay -1, so englishIndex 1 is used. If English is also
        // absent, the -1 is clamped to 0, and an empty list gives 0 as well.
        selectedPosition = Math.max(0, selectedPosition);
    }
}
