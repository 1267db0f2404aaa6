/*
 * Holds PushMsg entries and a total for a getSensorDevicePushList request. It has the same shape
 * as the push message list results but its own command tag; the data constructor chains to the
 * bare one first.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetSensorDevicePushListResult extends PlatformResult {

    private List<PushMsg> list;
    /**
     * Taken from the caller, not from the list's size; 0 in the bare form.
     */
    private int total;

    public GetSensorDevicePushListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSensorDevicePushList;
    }

    public GetSensorDevicePushListResult(int requestId, List<PushMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<PushMsg> getPushMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
