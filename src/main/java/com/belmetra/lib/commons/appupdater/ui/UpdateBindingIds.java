/*
 * Binding variable ids; viewModel is 5, the id the mapper's lookup names "viewModel".
 */
package com.belmetra.lib.commons.appupdater.ui;

public class UpdateBindingIds {
  public static final int all = 0;
  public static final int viewModel = 5;
}
