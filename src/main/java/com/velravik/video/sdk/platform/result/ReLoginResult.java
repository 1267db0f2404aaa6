/*
 * Tags the reply to a re-login request with its request id and the reLogin command, with no
 * payload.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ReLoginResult extends PlatformResult {

    public ReLoginResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.reLogin;
    }
}
