/*
 * Holds a page of SensorAddState entries and a total for a getSensorAddState request. The data
 * constructor chains to the bare one so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SensorAddState;

import java.util.List;

public class GetSensorAddStateResult extends PlatformResult {

    private List<SensorAddState> list;
    /**
     * Taken from the caller, not from the list's size; 0 in the bare form.
     */
    private int total;

    public GetSensorAddStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSensorAddState;
    }

    public GetSensorAddStateResult(int requestId, List<SensorAddState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<SensorAddState> getSensorAddStateList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
