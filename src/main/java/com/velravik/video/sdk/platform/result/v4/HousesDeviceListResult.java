/*
 * Holds the reply to a house device list request as a list of Device entries, tagged with the
 * houeseDeviceList command. The list constructor chains to the id-only one and keeps the list by
 * reference, null if omitted.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class HousesDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public HousesDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.houeseDeviceList;
    }

    public HousesDeviceListResult(int requestId, List<Device> deviceList) {
        this(requestId);
        this.deviceList = deviceList;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }
}
