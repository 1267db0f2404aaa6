/*
 * Pairs a device id with an int state value.
 */
package com.velravik.video.sdk.platform.response;

public class QueryDeviceStateResponse {
    public String device_id;
    public int state;
}
