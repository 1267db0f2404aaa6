/*
 * Public-field holder for a device's ROM and Wifi upgrade progress, identified by device_id.
 */
package com.velravik.video.sdk.platform.response.v4;

public class RomUpdateResponse {

    /**
     * Rom升级结果，1.准备升级；2.正在升级；3失败结束；4成功结束
     */
    public int update_rom_result;

    /**
     * Wifi升级结果，1.升级成功；3.升级失败
     */
    public int update_wfi_result;

    public String device_id;
}
