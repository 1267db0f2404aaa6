/*
 * Holds the reply to an indoor temperature request. The constructor sets the inherited request id
 * and the obtainIndoorTemperature command, and the getter returns the reading, which is null if
 * the caller passed null.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainIndoorTemperatureResult extends PlatformResult {
    private Double indoorTemperature;

    public ObtainIndoorTemperatureResult(int reqId, Double indoorTemperature) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainIndoorTemperature;
        this.indoorTemperature = indoorTemperature;
    }

    public Double getIndoorTemperature() {
        return indoorTemperature;
    }
}
