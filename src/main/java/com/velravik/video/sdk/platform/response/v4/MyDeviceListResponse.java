/*
 * One device of the user: class code, names, serial, location, channel count, online flag, IP,
 * owner, get, share and like flags, command and feature text, and sup_netset as a String.
 */
package com.velravik.video.sdk.platform.response.v4;

public class MyDeviceListResponse {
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
    public int get_type;
    public int share_type;
    public int is_like;
    public String device_cmd;
    public String device_feature;
    public String sup_netset;
}
