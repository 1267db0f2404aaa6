/*
 * Result of TemperatureController.customCmd, tagged customCmd with the caller's request id.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class CustomCmdResult extends PlatformResult {
    /**
     * The reply's arg_byte frames as the reply gave them; null when the command failed, or when
     * the reply held no frames.
     */
    private List<byte[]> currentByteList;

    public CustomCmdResult(int reqId, List<byte[]> currentByteList) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.customCmd;
        this.currentByteList = currentByteList;
    }

    public List<byte[]> getCurrentByteList() {
        return currentByteList;
    }
}
