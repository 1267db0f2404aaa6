/*
 * Pairs a device id with its device feature text.
 */
package com.velravik.video.sdk.platform.response;

public class GetDeviceFeatureResponse {
    public String device_id;
    public String device_feature;
}
