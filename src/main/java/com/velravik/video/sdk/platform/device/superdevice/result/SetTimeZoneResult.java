/*
 * Result of TemperatureController.setTimeZone, tagged setTimeZone with the caller's request id.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetTimeZoneResult extends PlatformResult {
    /**
     * The reply's first arg_int32, in hours east of UTC; null on failure or on a reply without an
     * int value.
     */
    private Integer currentTimeZone;

    public SetTimeZoneResult(int reqId, Integer currentTimeZone) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.setTimeZone;
        this.currentTimeZone = currentTimeZone;
    }

    public Integer getCurrentTimeZone() {
        return currentTimeZone;
    }
}
