/*
 * Holds a page of DeviceService entries and a total for a getDeviceServicesList request. The data
 * constructor chains to the bare one, so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceService;

import java.util.List;

public class GetDeviceServicesListResult extends PlatformResult {

    private List<DeviceService> list;
    /**
     * Supplied by the caller rather than taken from the list's size; 0 in the bare form.
     */
    private int total;

    public GetDeviceServicesListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceServicesList;
    }

    public GetDeviceServicesListResult(int requestId, List<DeviceService> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<DeviceService> getDeviceServiceList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
