/*
 * Gives the view model key made by passing FilePickerViewModel's fully qualified name to c_2.c.
 */
package com.belmetra.apps.cherry.common.ui.filepicker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the view model class name used as its key.
 */
public final class FilePickerViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(FilePickerViewModelName.getViewModelClassName());
  }
}
