/*
 * Holds a page of DeviceAddState entries and a total for a getDeviceAddState request. The data
 * constructor chains to the bare one, so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceAddState;

import java.util.List;

public class GetDeviceAddStateResult extends PlatformResult {

    private List<DeviceAddState> addStates;
    /**
     * Supplied by the caller and not derived from the list's size; 0 in the bare form.
     */
    private int total;

    public GetDeviceAddStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceAddState;
    }

    public GetDeviceAddStateResult(int requestId, List<DeviceAddState> addStates, int total) {
        this(requestId);
        this.addStates = addStates;
        this.total = total;
    }

    public List<DeviceAddState> getDeviceAddStateList() {
        return addStates;
    }

    public int getTotal() {
        return total;
    }
}
