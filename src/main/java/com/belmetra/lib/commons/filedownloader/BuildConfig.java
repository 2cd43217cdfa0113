package com.belmetra.lib.commons.filedownloader;

public final class BuildConfig {
}
