/*
 * Holds an int security type and its body text.
 */
package com.velravik.video.sdk.platform.response;

public class SecurityGetResponse {
    public int security_type;
    public String security_body;
}
