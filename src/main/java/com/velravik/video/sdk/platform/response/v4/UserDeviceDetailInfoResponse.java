/*
 * v4 details of one device: class code, names, serial, location, channel count, online flag, IP,
 * owners, and sup_netset as a String.
 */
package com.velravik.video.sdk.platform.response.v4;

public class UserDeviceDetailInfoResponse {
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
    public String sup_netset;
}
