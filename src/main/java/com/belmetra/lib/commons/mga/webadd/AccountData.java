/*
 * Carries one account's connection settings as mutable public strings with no checks. toString
 * renders each field as name='value' in declaration order, and string concatenation prints an
 * unset field as null.
 */
package com.belmetra.lib.commons.mga.webadd;

// @formatter:off
@SuppressWarnings("JavadocReference, JavadocBlankLines, WeakerAccess")
public class AccountData {
    public String protocol;
    public String serverName;
    public String serverUrl;
    public String username;
    public String password;
    public String mac;
    public String epg;

    @Override
    public String toString() {
        return "AccountData{" +
                "protocol='" + protocol + '\'' +
                ", serverName='" + serverName + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", mac='" + mac + '\'' +
                ", epg='" + epg + '\'' +
                '}';
    }
}
// @formatter:on
