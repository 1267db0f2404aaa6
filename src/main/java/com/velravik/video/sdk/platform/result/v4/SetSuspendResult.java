/*
 * Tags a reply with its request id and PlatformCmd.setSuspend, with no payload beyond those two
 * fields.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSuspendResult extends PlatformResult {

    public SetSuspendResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setSuspend;
    }
}
