/*
 * Tags the reply to a suspend level change with its request id and the setSuspend command, nothing
 * more.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSuspendLevelResult extends PlatformResult {

    public SetSuspendLevelResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setSuspend;
    }
}
