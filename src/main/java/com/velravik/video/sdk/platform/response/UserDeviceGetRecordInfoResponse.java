/*
 * Storage details for a device's recordings: site, path, offset, version, audio and video type
 * ints, bucket, secret id and key, and URL.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceGetRecordInfoResponse {
    public int save_site;
    public String save_path;
    public int pos_offset;
    public String record_version;
    public int audio_type;
    public int video_type;
    public String bucket;
    public String secret_id;
    public String secret_key;
    public String url;
}
