/*
 * Holds a page of DeviceWorkState entries and a total for a getSceneDeviceWorkState request. The
 * data constructor chains to the bare one so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

public class GetSceneDeviceWorkStateResult extends PlatformResult {

    private List<DeviceWorkState> list;
    /**
     * Supplied by the caller rather than taken from the list's size; 0 in the bare form.
     */
    private int total;

    public GetSceneDeviceWorkStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSceneDeviceWorkState;
    }

    public GetSceneDeviceWorkStateResult(int requestId, List<DeviceWorkState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<DeviceWorkState> getDeviceWorkStateList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
