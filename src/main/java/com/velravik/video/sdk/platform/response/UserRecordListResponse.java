/*
 * One user recording: device, channel, type, start time and length.
 */
package com.velravik.video.sdk.platform.response;

public class UserRecordListResponse {
    public String device_id;
    public int chan_no;
    public int record_type;
    public long start_time;
    public int time_len;
}
