/*
 * Wraps a single DeviceDetailInfo for a getDeviceDetailInfo request. It is set only by the
 * two-argument constructor, after chaining to the bare one for the tag.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceDetailInfo;

public class GetDeviceDetailInfoResult extends PlatformResult {

    private DeviceDetailInfo info;

    public GetDeviceDetailInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceDetailInfo;
    }

    public GetDeviceDetailInfoResult(int requestId, DeviceDetailInfo info) {
        this(requestId);
        this.info = info;
    }

    /**
     * Null when built with only a request id.
     */
    public DeviceDetailInfo getDeviceDetailInfo() {
        return info;
    }
}
