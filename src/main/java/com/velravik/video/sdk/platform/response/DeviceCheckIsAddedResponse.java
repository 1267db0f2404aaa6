/*
 * Tells whether a device is added, along with its owner, online state and network settings.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceCheckIsAddedResponse {
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public int is_added;
    public int online;
    /**
     * This is an int array, so it may hold several values or be null.
     */
    public int[] sup_netset;
}
