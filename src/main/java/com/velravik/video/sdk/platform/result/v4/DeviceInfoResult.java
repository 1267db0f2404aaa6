/*
 * Holds the reply to a device info request as a list of DeviceOtherInfo entries; the list
 * constructor first chains to the id-only one for requestId and reqCmd, and the stored list is the
 * caller's own reference.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

import java.util.List;

public class DeviceInfoResult extends PlatformResult {

    private List<DeviceOtherInfo> deviceOtherInfoList;

    public DeviceInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deviceInfo;
    }

    public DeviceInfoResult(int requestId, List<DeviceOtherInfo> deviceOtherInfoList) {
        this(requestId);
        this.deviceOtherInfoList = deviceOtherInfoList;
    }

    public List<DeviceOtherInfo> getDeviceOtherInfoList() {
        return deviceOtherInfoList;
    }
}
