/*
 * Adds nothing to FileProvider; it serves files under its own class name.
 */
package com.belmetra.lib.commons.appupdater.ui;

import androidx.core.content.FileProvider;

public class InstallAppProvider extends FileProvider {
}
