/*
 * Holds the reply to a Wi-Fi strength request. The constructor sets the inherited request id and
 * the obtainWifiStrength command, and the getter returns the boxed value, which may be null.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainWifiStrengthResult extends PlatformResult {
    private Integer wifiStrength;

    public ObtainWifiStrengthResult(int reqId, Integer wifiStrength) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainWifiStrength;
        this.wifiStrength = wifiStrength;
    }

    public Integer getWifiStrength() {
        return wifiStrength;
    }
}
