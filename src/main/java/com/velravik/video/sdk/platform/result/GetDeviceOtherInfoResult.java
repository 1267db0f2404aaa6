/*
 * Carries a list of DeviceOtherInfo entries for a getDeviceOtherInfo request, with no total. The
 * two-argument constructor chains to the bare one before storing it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceOtherInfo;

import java.util.List;

public class GetDeviceOtherInfoResult extends PlatformResult {

    private List<DeviceOtherInfo> list;

    public GetDeviceOtherInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceOtherInfo;
    }

    public GetDeviceOtherInfoResult(int requestId, List<DeviceOtherInfo> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null in the bare form; the list is returned as stored.
     */
    public List<DeviceOtherInfo> getDeviceOtherInfoList() {
        return list;
    }
}
