/*
 * Holds the device id of one liked device.
 */
package com.velravik.video.sdk.platform.response.v4;

public class UserGetLikeResponse {
    public String device_id;
}
