/*
 * One country entry: the country code, the phone code, its label and an is_check int.
 */
package com.velravik.video.sdk.platform.response;

public class GetCountryCodesResponse {
    public String country_code;
    public String phone_code;
    public String phone_code_lan;
    public int is_check;
}
