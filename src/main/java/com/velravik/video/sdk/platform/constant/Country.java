/*
 * Holds country codes as strings that equal the constant names, returned by getCode.
 */
package com.velravik.video.sdk.platform.constant;

public enum Country {
    CN("CN"),
    US("US");

    private String code;

    Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
