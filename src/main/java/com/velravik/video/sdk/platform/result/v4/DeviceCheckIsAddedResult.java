/*
 * Holds the reply to a check of whether devices are already added, as a list of DeviceCheckInfo
 * entries; the two-argument constructor chains to the one-argument one so reqCmd is set, then
 * keeps the list by reference, null if omitted.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;

import java.util.List;

public class DeviceCheckIsAddedResult extends PlatformResult {

    private List<DeviceCheckInfo> deviceCheckInfoList;

    public DeviceCheckIsAddedResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deviceCheckIsAdded;
    }

    public DeviceCheckIsAddedResult(int requestId, List<DeviceCheckInfo> deviceCheckInfoList) {
        this(requestId);
        this.deviceCheckInfoList = deviceCheckInfoList;
    }

    public List<DeviceCheckInfo> getDeviceCheckInfoList() {
        return deviceCheckInfoList;
    }
}
