/*
 * Returns FilePickerViewModel's fully qualified name as a fixed string, which must change if that
 * class moves.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

/**
 * Holds the class name of {@link FilePickerViewModel}.
 */
public final class FilePickerViewModelName {
  public static String getViewModelClassName() {
    return "com.belmetra.apps.cherry.common.ui.filepicker.FilePickerViewModel";
  }
}
