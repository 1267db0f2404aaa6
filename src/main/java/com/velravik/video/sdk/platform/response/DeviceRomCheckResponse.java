/*
 * Firmware check result for one device: status, new and current versions, download URL, MD5,
 * change log and time.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceRomCheckResponse {
    public String device_id;
    public int rom_status;
    public String rom_ver;
    public String rom_cur_ver;
    public String down_url;
    public String rom_md5;
    public String change_log;
    public long create_time;
}
