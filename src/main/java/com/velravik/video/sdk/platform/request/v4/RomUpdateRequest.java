/*
 * Builds a ROM_UPDATE request for one device with separate wifi and mcu update flags, each paired
 * with its own target version string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * The flags and versions are stored independently, so a version passed with its flag false
     * still goes into body.
     */
    public RomUpdateRequest(int request_id, String device_id, boolean update_wifi_rom,
            String wifi_target_ver, boolean update_mcu_rom, String mcu_target_ver) {
        super(BaseRequest.Cmd.ROM_UPDATE, request_id);
        body.device_id = device_id;
        body.update_wifi_rom = update_wifi_rom;
        body.wifi_target_ver = wifi_target_ver;
        body.update_mcu_rom = update_mcu_rom;
        body.mcu_target_ver = mcu_target_ver;
    }

    public class Body {
        String device_id;
        boolean update_wifi_rom;
        String wifi_target_ver;
        boolean update_mcu_rom;
        String mcu_target_ver;
    }
}
