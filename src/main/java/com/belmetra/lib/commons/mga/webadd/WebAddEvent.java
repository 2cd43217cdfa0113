/*
 * Wraps a list of AccountData entries. The list reference is final and starts empty, so callers
 * fill it in place, and toString prints the list's contents.
 */
package com.belmetra.lib.commons.mga.webadd;

import java.util.ArrayList;
import java.util.List;

// @formatter:off
@SuppressWarnings("JavadocReference, JavadocBlankLines, WeakerAccess, unused")
public class WebAddEvent {

    public final List<AccountData> data = new ArrayList<>();

    @Override
    public final String toString() {
        return "WebAddEvent{" +
                "data=" + data +
                '}';
    }
}
// @formatter:on
