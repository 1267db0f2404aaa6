/*
 * Tells whether a sensor is added, with its center device, owner name and int state.
 */
package com.velravik.video.sdk.platform.response;

public class SensorCheckIsAddedRespones {
    public String device_id;
    public String center_device_id;
    public String owner_name;
    public int is_added;
    public int state;
}
