package com.velravik.video.sdk.platform.entity;

/**
 * A country with its phone code; checked marks the one the server picks for this client.
 */
public class CountryCode {

    private String countryCode;
    private String phoneCode;
    private String phoneCodeLan;
    private boolean checked;

    public CountryCode(String countryCode, String phoneCode, String phoneCodeLan, boolean checked) {
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
        this.phoneCodeLan = phoneCodeLan;
        this.checked = checked;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneCodeLan() {
        return phoneCodeLan;
    }

    public boolean isChecked() {
        return checked;
    }
}
