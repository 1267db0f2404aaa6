/*
 * Humidity reading answered for cmd 801301, tagged with the caller's request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainHumidityResult extends PlatformResult {
    /**
     * The reply's first arg_double; null if the command failed or the reply carried no double.
     */
    private Double humidity;

    public ObtainHumidityResult(int reqId, Double humidity) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.ObtainHumidity;
        this.humidity = humidity;
    }

    public Double getHumidity() {
        return humidity;
    }
}
