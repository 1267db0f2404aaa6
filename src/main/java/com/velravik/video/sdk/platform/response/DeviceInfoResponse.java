/*
 * Describes one device: its product code, an int is_media flag, a photo path, and five fac_
 * contact and link fields.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceInfoResponse {
    public String device_id;
    public String product_code;
    public int is_media;
    public String photo_path;
    public String fac_name;
    public String fac_phone;
    public String fac_website;
    public String fac_mallsite;
    public String fac_logopath;
}
