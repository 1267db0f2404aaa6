/*
 * Result of a push-list request, tagged with the getPushList command; the one-argument constructor
 * leaves the message list null, and the two-argument one chains to it and then stores the given
 * PushMsg list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetPushListReuslut extends PlatformResult {

    private List<PushMsg> pushMsgInfoList;

    public GetPushListReuslut(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getPushList;
    }

    public GetPushListReuslut(int requestId, List<PushMsg> pushMsgInfoList) {
        this(requestId);
        this.pushMsgInfoList = pushMsgInfoList;
    }

    public List<PushMsg> getPushMsgInfoList() {
        return pushMsgInfoList;
    }
}
