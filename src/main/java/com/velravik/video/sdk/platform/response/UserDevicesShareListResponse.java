/*
 * A device id together with the array of users it is shared with.
 */
package com.velravik.video.sdk.platform.response;

public class UserDevicesShareListResponse {
    public String device_id;
    public String[] share_users;
}
