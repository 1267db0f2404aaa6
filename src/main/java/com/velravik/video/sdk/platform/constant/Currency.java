package com.velravik.video.sdk.platform.constant;

public enum Currency {
    CNY("CNY"),
    USD("USD"),
    EUR("EUR");

    private String code;

    Currency(String code) {
        this.code = code;
    }

    public String getName() {
        return code;
    }

    /**
     * Matches the ISO code ignoring case. A null or unknown code gives null.
     */
    public static Currency getCurrency(String code) {
        for (Currency value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return null;
    }
}
