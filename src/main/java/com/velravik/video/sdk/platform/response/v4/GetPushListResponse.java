/*
 * One v4 push message, with the same set of fields as GetPushListV2Response. The only difference
 * is that the source device field is named alarm_raw_deviceid here, and is_read comes right after
 * record_flag.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetPushListResponse {
    public String device_id;
    public String push_id;
    public long msg_id;
    public int msg_type;
    public String msg_title;
    public String msg_body;
    public int att_flag;
    public String att_type;
    public String att_path;
    public int record_flag;
    public int is_read;
    public long start_time;
    public int time_len;
    public int save_site;
    public String save_path;
    public long create_time;
    public long alarm_time;
    public int alarm_level;
    public String alarm_raw_deviceid;
    public String reporter_name;
    public String reporter_like_name;
    public String reporter_remark;
    public int state;
}
