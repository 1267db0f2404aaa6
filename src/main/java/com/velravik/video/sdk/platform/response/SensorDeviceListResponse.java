/*
 * One sensor: its id, its center device id, its name and an int state.
 */
package com.velravik.video.sdk.platform.response;

public class SensorDeviceListResponse {
    public String device_id;
    public String center_device_id;
    public String device_name;
    public int state;
}
