/*
 * A union-home device entry: the fields of MyDeviceListResponse except get_type, plus home_guid,
 * area_guid and hub_id.
 */
package com.velravik.video.sdk.platform.response.v4;

public class MyUnionHomeDeviceListResponse {
    public String device_id;
    public String class_code;
    public String like_name;
    public String sn;
    public String location;
    public int channel_num;
    public int online;
    public String ipaddr;
    public String owner_name;
    public String owner_like_name;
    public int share_type;
    public int is_like;
    public String device_cmd;
    public String device_feature;
    public String sup_netset;
    public String home_guid;
    public String area_guid;
    public String hub_id;
}
