/*
 * Maps the four-digit string codes used by the web-add flow to named constants; of looks up a
 * constant by its code.
 */
package com.belmetra.lib.commons.mga.webadd;

import com.belmetra.lib.commons.deviceutil.ValueUtil;

// @formatter:off
@SuppressWarnings("unused")
public enum CommandCode {
    REQUEST_ACCESS_CODE("4000"),
    RESPONSE_DISPLAY_DATA("4001"),
    RESPONSE_FINISH_ACTIVITY("4990"),
    RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN("4991"),
    RESPONSE_UPDATE_ACCOUNT_AND_FINISH_ACTIVITY("4992");

    private String code;

    CommandCode(String code) {
        this.code = code;
    }

    /**
     * The predicate calls equals on each constant's own non-null code, so it is false for a null
     * or unknown argument. What is returned when nothing matches is then up to ValueUtil.find.
     */
    public static CommandCode of(String code) {
        return ValueUtil.find(CommandCode.values(),
                (i, commandCode)-> commandCode.getCode().equals(code));
    }

    public String getCode() {
        return this.code;
    }

}
// @formatter:on
