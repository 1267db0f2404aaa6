/*
 * Holds the outcome of a system message list request: the one-argument constructor sets the
 * inherited requestId and reqCmd, and the three-argument form chains to it, then stores the list
 * by reference and a total that nothing checks against the list's size.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.SystemMsg;

import java.util.List;

public class GetSystemMsgListResult extends PlatformResult {

    private List<SystemMsg> list;
    private int total;

    public GetSystemMsgListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSystemMsgList;
    }

    public GetSystemMsgListResult(int requestId, List<SystemMsg> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<SystemMsg> getSystemMsgList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
