package com.belmetra.lib.commons.deviceutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** The box's MAC address, read from the wired interface, else the wireless one. */
public class DeviceInfo {
    private static final String[] INTERFACES = {"eth0", "wlan0"};

    /** The MAC address without separators, such as 001A79A1B2C3; empty when none is found. */
    public static String getMacAddr() {
        return getMacAddressWithPoint().replace(":", "");
    }

    /** The MAC address with colons, such as 00:1a:79:a1:b2:c3; empty when none is found. */
    public static String getMacAddressWithPoint() {
        for (String name : INTERFACES) {
            File file = new File("/sys/class/net/" + name + "/address");
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null && !line.trim().isEmpty()) {
                    return line.trim();
                }
            } catch (IOException ignored) {
                // try the next interface
            }
        }
        return "";
    }
}
