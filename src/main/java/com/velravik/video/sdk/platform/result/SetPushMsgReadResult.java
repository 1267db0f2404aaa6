/*
 * Tags the reply to marking push messages read with its request id and command; no payload is
 * kept.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetPushMsgReadResult extends PlatformResult {

    public SetPushMsgReadResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setPushMsgRead;
    }
}
