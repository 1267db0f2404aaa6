/*
 * Holds the reply to a device command request as a list of DeviceCmdInfo entries; the list
 * constructor chains first so reqCmd is always getDeviceCmd, and the list is kept as the caller's
 * reference, null when omitted.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;

import java.util.List;

public class GetDeviceCmdResult extends PlatformResult {

    private List<DeviceCmdInfo> deviceCmdInfoList;

    public GetDeviceCmdResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceCmd;
    }

    public GetDeviceCmdResult(int requestId, List<DeviceCmdInfo> deviceCmdInfoList) {
        this(requestId);
        this.deviceCmdInfoList = deviceCmdInfoList;
    }

    public List<DeviceCmdInfo> getDeviceCmdInfoList() {
        return deviceCmdInfoList;
    }
}
