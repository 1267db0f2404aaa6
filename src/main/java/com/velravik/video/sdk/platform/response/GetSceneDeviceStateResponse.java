/*
 * Pairs a device id with its int device state.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneDeviceStateResponse {
    public String device_id;
    public int device_state;
}
