/*
 * Ids of the close button and progress bar that DownloadActivity looks up.
 */
package com.belmetra.lib.commons.appupdater.ui;

public final class UpdateViewIds {

  public static final int buttonId = R.id.button;

  public static final int progressBarId = R.id.progressBar;
}
