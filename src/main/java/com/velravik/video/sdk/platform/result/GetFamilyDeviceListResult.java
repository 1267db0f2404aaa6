/*
 * Carries the Device list for a getFamilyDeviceList request, with no total. The two-argument
 * constructor chains to the bare one before storing the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetFamilyDeviceListResult extends PlatformResult {

    private List<Device> list;

    public GetFamilyDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getFamilyDeviceList;
    }

    public GetFamilyDeviceListResult(int requestId, List<Device> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null when built with only a request id.
     */
    public List<Device> getDeviceList() {
        return list;
    }
}
