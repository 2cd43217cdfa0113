package com.belmetra.lib.commons.deviceutil;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfo {

    /** The "Serial" line of /proc/cpuinfo, else the build's serial number. */
    public static String getSerialNo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Serial")) {
                    int colon = line.indexOf(':');
                    if (colon >= 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException ignored) {
            // fall back to the build's serial
        }
        return Build.SERIAL;
    }
}
