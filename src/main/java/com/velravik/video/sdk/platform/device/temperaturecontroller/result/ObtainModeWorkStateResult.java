/*
 * Holds the reply to a mode work state request. The constructor sets the inherited request id and
 * the obtainModeWorkState command next to the reported state. The single getter hands the state
 * back unchanged.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;

public class ObtainModeWorkStateResult extends PlatformResult {
    private ModeWorkState currentModeWorkState;

    public ObtainModeWorkStateResult(int reqId, ModeWorkState currentModeWorkState) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainModeWorkState;
        this.currentModeWorkState = currentModeWorkState;
    }

    /**
     * Returns the state given to the constructor, or null if none was given.
     */
    public ModeWorkState getCurrentModeWordState() {
        return currentModeWorkState;
    }
}
