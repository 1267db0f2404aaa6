/*
 * Answer to TemperatureController.controlSwitch, carrying the switch state the device reports
 * after the command rather than the state requested.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ControlTemperatureControllerSwitchResult extends PlatformResult {
    /**
     * Null on failure, on a reply without an int value, or on any value other than 0 or 1, as
     * Switch.getSwitch rules.
     */
    private Switch currentSwitch;

    public ControlTemperatureControllerSwitchResult(int reqId, Switch currentSwitch) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.controlTemperatureControllerSwitch;
        this.currentSwitch = currentSwitch;
    }

    public Switch getCurrentSwitch() {
        return currentSwitch;
    }
}
