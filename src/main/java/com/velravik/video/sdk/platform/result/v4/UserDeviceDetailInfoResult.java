/*
 * Pairs a request id and PlatformCmd.userDeviceDetailInfo with a DeviceDetailInfo; built through
 * the one-argument constructor, getDeviceDetailInfo returns null.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo;

public class UserDeviceDetailInfoResult extends PlatformResult {

    private DeviceDetailInfo deviceDetailInfo;

    public UserDeviceDetailInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.userDeviceDetailInfo;
    }

    /**
     * Chains to the one-argument constructor so the command is set before the detail is stored.
     */
    public UserDeviceDetailInfoResult(int requestId, DeviceDetailInfo deviceDetailInfo) {
        this(requestId);
        this.deviceDetailInfo = deviceDetailInfo;
    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        return deviceDetailInfo;
    }
}
