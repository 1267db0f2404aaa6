/*
 * Holds the reply to a temperature mode request. The constructor sets the inherited request id and
 * the obtainTemperatureMode command beside the reported mode. No setter exists, so the mode stays
 * as the constructor received it.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;

public class ObtainTemperatureModeResult extends PlatformResult {
    private TemperatureMode currentTemperatureMode;

    public ObtainTemperatureModeResult(int reqId, TemperatureMode currentTemperatureMode) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainTemperatureMode;
        this.currentTemperatureMode = currentTemperatureMode;
    }

    public TemperatureMode getCurrentTemperatureMode() {
        return currentTemperatureMode;
    }
}
