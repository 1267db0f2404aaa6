/*
 * Holds a single user id, as a String.
 */
package com.velravik.video.sdk.platform.response;

public class UserAuthResponse {
    public String user_id;
}
