/*
 * One device in a family list: owner and names, serial, type, channel count, features, get, share
 * and like flags, online state, IP, class and location.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyDeviceListResponse {
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public String like_name;
    public String sn;
    public int device_type;
    public int channel_num;
    public String device_feature;
    public int get_type;
    public int share_type;
    public int is_like;
    public int online;
    public String ipaddr;
    public String class_code;
    public String location;
    /**
     * This is an int array, so it may hold several values or be null.
     */
    public int[] sup_netset;
}
