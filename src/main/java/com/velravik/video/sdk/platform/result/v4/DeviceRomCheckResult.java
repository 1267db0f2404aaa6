/*
 * Holds the reply to a device ROM check as a list of DeviceRomInfo entries; the list constructor
 * chains to the id-only one for requestId and reqCmd, so a result built without a list returns
 * null from its getter.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;

import java.util.List;

public class DeviceRomCheckResult extends PlatformResult {

    private List<DeviceRomInfo> deviceRomInfoList;

    public DeviceRomCheckResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deviceRomCheck;
    }

    public DeviceRomCheckResult(int requestId, List<DeviceRomInfo> deviceRomInfoList) {
        this(requestId);
        this.deviceRomInfoList = deviceRomInfoList;
    }

    public List<DeviceRomInfo> getDeviceRomInfoList() {
        return deviceRomInfoList;
    }
}
