/*
 * One device service: its type, value, argument text and long expiry time.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceServicesGetResponse {
    public String device_id;
    public int service_type;
    public int service_value;
    public String service_arg;
    public long expire_time;
}
