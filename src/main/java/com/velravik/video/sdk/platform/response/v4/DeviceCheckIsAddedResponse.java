/*
 * Plain public-field holder for the answer to whether a device exists and is already added.
 */
package com.velravik.video.sdk.platform.response.v4;

public class DeviceCheckIsAddedResponse {
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public int is_exist;
    public int is_added;//1 added by this locUser
    public int online;
}
