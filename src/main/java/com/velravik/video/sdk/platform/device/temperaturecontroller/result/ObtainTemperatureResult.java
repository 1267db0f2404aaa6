/*
 * Holds the reply to a temperature request. The constructor sets the inherited request id and the
 * obtainTemperature command, and the getter returns the boxed reading, which may be null.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTemperatureResult extends PlatformResult {
    private Double currentTemperature;

    public ObtainTemperatureResult(int reqId, Double currentTemperature) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainTemperature;
        this.currentTemperature = currentTemperature;
    }

    public Double getCurrentTemperature() {
        return currentTemperature;
    }
}
