/*
 * One recording: device, channel, storage site and path, size, type, start time and length.
 */
package com.velravik.video.sdk.platform.response;

public class RecordListResponse {
    public String device_id;
    public int chan_no;
    public int save_site;
    public String save_path;
    public int record_size;
    public int record_type;
    public long start_time;
    public int time_len;
}
