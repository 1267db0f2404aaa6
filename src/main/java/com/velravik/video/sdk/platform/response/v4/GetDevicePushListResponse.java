/*
 * One device push summary: device id, message type, read flag and creation time.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetDevicePushListResponse {
    public String device_id;
    public int msg_type;
    public int is_read;
    public long create_time;
}
