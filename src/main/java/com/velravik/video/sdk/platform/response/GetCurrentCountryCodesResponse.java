/*
 * The current country's code, phone code and phone code label, without is_check.
 */
package com.velravik.video.sdk.platform.response;

public class GetCurrentCountryCodesResponse {
    public String country_code;
    public String phone_code;
    public String phone_code_lan;
}
