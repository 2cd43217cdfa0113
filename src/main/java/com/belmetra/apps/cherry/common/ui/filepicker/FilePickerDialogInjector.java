/*
 * Contract through which a FilePickerRequest receives its dependencies.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

public interface FilePickerDialogInjector {
    void inject(FilePickerRequest fragment);
}
