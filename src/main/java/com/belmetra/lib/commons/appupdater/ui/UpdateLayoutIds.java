/*
 * Layout id of the update screen, used by DownloadActivity and the binding mapper.
 */
package com.belmetra.lib.commons.appupdater.ui;

public final class UpdateLayoutIds {

  public static final int updateLayoutId = R.layout.update_activity_layout;
}
