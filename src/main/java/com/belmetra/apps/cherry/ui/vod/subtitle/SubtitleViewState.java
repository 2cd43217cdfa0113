/*
 * Lists the states a subtitle view can show; it carries no transition logic.
 */
package com.belmetra.apps.cherry.ui.vod.subtitle;

public enum SubtitleViewState {
    Subtitle,
    ChooseLanguage,
    SearchText,
    ChooseMedia,
    ShowResult,
    OverWriteSubtitleFile
}
