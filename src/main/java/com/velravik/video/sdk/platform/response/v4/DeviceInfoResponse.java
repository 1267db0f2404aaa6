/*
 * Device details for the v4 package: product mode, class code, media flag, photo path and the fac_
 * contact fields. sup_netset here is one String rather than an int array.
 */
package com.velravik.video.sdk.platform.response.v4;

public class DeviceInfoResponse {
    public String device_id;
    public String product_mode;
    public String class_code;
    public int is_media;
    public String photo_path;
    public String fac_name;
    public String fac_phone;
    public String fac_website;
    public String fac_mallsite;
    public String fac_logopath;
    public String sup_netset;
}
