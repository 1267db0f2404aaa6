/*
 * Carries a list of DeviceHomeLifeInfo entries for a getHomeLifeDeviceInfo request, with no total.
 * The two-argument constructor chains to the bare one before storing the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceHomeLifeInfo;

import java.util.List;

public class GetHomeLifeDeviceInfoResult extends PlatformResult {

    private List<DeviceHomeLifeInfo> list;

    public GetHomeLifeDeviceInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getHomeLifeDeviceInfo;
    }

    public GetHomeLifeDeviceInfoResult(int requestId, List<DeviceHomeLifeInfo> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null in the bare form; the list is returned as stored.
     */
    public List<DeviceHomeLifeInfo> getDeviceHomeLifeInfoList() {
        return list;
    }
}
