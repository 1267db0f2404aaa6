/*
 * Details of one user device: owner names, like name, serial, type, channel count, online flag,
 * IP, class and location.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceDetailInfoResponse {
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public String like_name;
    public String sn;
    public int device_type;
    public int channel_num;
    public int online;
    public String ipaddr;
    public String class_code;
    public String location;
    /**
     * Unlike the v4 version, this is an int array here rather than a String.
     */
    public int[] sup_netset;
}
