/*
 * Carries one entry of a user's device list as public fields with no behaviour of its own; one
 * type serves every device type, so some fields may be left unset depending on the device.
 */
package com.velravik.video.sdk.platform.response;

/**
 * <p>
 * Description: 获取设备对象，根据类型不同，数据项会有小部分不同，都返回
 * </p>
 */
public class UserDeviceListResponse {
    public String device_id;
    public String owner_name;
    public String owner_like_name;
    public String like_name;
    public String sn;
    public int device_type;
    public int channel_num;
    public String device_feature;
    public int get_type;
    /**
     * 0x1自己有或者亲情 如果是亲情，会有des_to 0x2分享 会有share_id
     */
    public int share_type;
    public int is_like;
    /**
     * 1 在线
     */
    public int online;
    public String ipaddr;
    public String class_code;
    public String location;
    /**
     * 支持的无线补丁
     */
    public int[] sup_netset;



}
