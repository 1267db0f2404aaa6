/*
 * Result of a start-live-video request: it tags the base result with the request id and the
 * startLiveVideo command.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StartLiveVideoResult extends DeviceResult
{
    /**
     * Set only by the two-argument constructor; it stays null when the result is built from the
     * request id alone.
     */
    private String operatingUserId;
    public StartLiveVideoResult(int requestId)
    {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.startLiveVideo;
    }
    public StartLiveVideoResult(int requestId,String operatingUserId)
    {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.startLiveVideo;
        this.operatingUserId = operatingUserId;
    }
    /**
     * 正在操作的用户ID
     */
    public String getOperatingUserId(){
        return operatingUserId;
    }
}
