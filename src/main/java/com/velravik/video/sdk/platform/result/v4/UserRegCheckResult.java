/*
 * Records the request id and PlatformCmd.userRegCheck on the inherited fields; the reply carries
 * nothing else.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserRegCheckResult extends PlatformResult {

    public UserRegCheckResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.userRegCheck;
    }
}
