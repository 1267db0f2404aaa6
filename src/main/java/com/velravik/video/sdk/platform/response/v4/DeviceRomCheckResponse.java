/*
 * Firmware check result with two groups of the same shape. Each group has its own id, status, new
 * and current version, creation time and change log, and the second group's fields carry a wifi_
 * prefix.
 */
package com.velravik.video.sdk.platform.response.v4;

public class DeviceRomCheckResponse {
    public String device_id;
    public int rom_status;
    public String rom_ver;
    public String rom_cur_ver;
    public long create_time;
    public String change_log;
    public String wifi_device_id;
    public int wifi_rom_status;
    public String wifi_rom_ver;
    public String wifi_rom_cur_ver;
    public long wifi_create_time;
    public String wifi_change_log;
}
