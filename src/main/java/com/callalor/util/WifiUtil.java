/*
 * Static helpers that turn WifiInfo's integer IP address into dotted text and compare SSIDs, with
 * null handled.
 */
package com.callalor.util;

import android.text.TextUtils;

public class WifiUtil {
    /**
     * Emits the lowest byte first, as WifiInfo packs it: 0x0101A8C0 gives 192.168.1.1.
     */
    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static boolean equals(String ssid1, String ssid2) {
        // TextUtils.equals returns true for two nulls and false when only one is null.
        return TextUtils.equals(ssid1, ssid2);
    }
}
