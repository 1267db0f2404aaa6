/*
 * Holds the reply to the myDeviceList command as a list of Device entries; the list constructor
 * chains first so reqCmd is set, then keeps the list as given, null for results built from the id
 * alone.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class MyDeviceListResult extends PlatformResult {

    private List<Device> myDeviceList;

    public MyDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.myDeviceList;
    }

    public MyDeviceListResult(int requestId, List<Device> myDeviceList) {
        this(requestId);
        this.myDeviceList = myDeviceList;
    }

    public List<Device> getMyDeviceList() {
        return myDeviceList;
    }
}
