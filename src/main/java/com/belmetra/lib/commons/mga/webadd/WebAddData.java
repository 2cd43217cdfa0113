/*
 * Holds the site URL, QR text and access code for the web-add screen; the scan binding reads only
 * qrCode. @Keep stops shrinking tools from removing or renaming these fields.
 */
package com.belmetra.lib.commons.mga.webadd;

import androidx.annotation.Keep;

// @formatter:off
@SuppressWarnings("JavadocReference, JavadocBlankLines, WeakerAccess, unused")
public class WebAddData {
    @Keep public String websiteUrl;
    @Keep public String qrCode;
    @Keep public String accessCode;
}
// @formatter:on
