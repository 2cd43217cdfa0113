/*
 * Gives the view model key made by passing FilePickerViewModel's fully qualified name to c_2.c.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import d.b.c_2;

import f.a.a_2;

/**
 * Supplies the view model class name used as its key.
 */
public final class FilePickerViewModelKey implements a_2 {
  public static String getViewModelKey() {
    return c_2.c(FilePickerViewModelName.getViewModelClassName());
  }
}
