/*
 * Answers a getPublicDeviceList request by echoing the GetType it was asked with, alongside a page
 * of devices and a total. Both constructors take the GetType, and the data form chains to the
 * other one, so the tag and type are set before the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetPublicDeviceListResult extends PlatformResult {

    private GetType getType;
    private List<Device> list;
    /**
     * Caller-supplied and not derived from the list's size; 0 when only the type was given.
     */
    private int total;

    public GetPublicDeviceListResult(int requestId, GetType getType) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getPublicDeviceList;
        this.getType = getType;
    }

    public GetPublicDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        this(requestId, getType);
        this.list = list;
        this.total = total;
    }

    /**
     * Returns the stored GetType, not the command tag, despite the generic getter name.
     */
    public GetType getType() {
        return getType;
    }

    public List<Device> getDeviceList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
