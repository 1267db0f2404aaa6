/*
 * Holds the reply to a device push list request as a map from String keys to PushMsg values; the
 * map constructor chains to the id-only one for requestId and reqCmd, and keeps the map by
 * reference, null if omitted.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.Map;

public class GetDevicePushListReuslut extends PlatformResult {

    private Map<String, PushMsg> pushMsgMap;

    public GetDevicePushListReuslut(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDevicePushList;
    }

    public GetDevicePushListReuslut(int requestId, Map<String, PushMsg> pushMsgMap) {
        this(requestId);
        this.pushMsgMap = pushMsgMap;
    }

    public Map<String, PushMsg> getPushMsgMap() {
        return pushMsgMap;
    }
}
