/*
 * Integer ids for data-binding variable names; id 0, _all, is the reserved id meaning every
 * property.
 */
package com.belmetra.lib.commons.mga.ui;

public class BR {
  public static final int _all = 0;

  public static final int category = 1;

  public static final int onlineSubtitlesViewModel = 2;

  public static final int settings = 3;

  public static final int task = 4;

  public static final int viewModel = 5;
}
