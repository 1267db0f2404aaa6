/*
 * One v4 system push message: id, device id, type, body, read flag and creation time.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetSysPushListResponse {
    public String id;
    public String device_id;
    public int msg_type;
    public String msg_body;
    public int is_read;
    public long create_time;
}
