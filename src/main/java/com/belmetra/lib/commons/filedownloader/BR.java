/*
 * Declares an empty public class with no members in the downloader package.
 */
package com.belmetra.lib.commons.filedownloader;

public class BR {
}
