/*
 * Result of a registration check, tagged with the request id and the separate checkRegistV2
 * command; it has no payload.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CheckRegistV2Result extends PlatformResult {

    public CheckRegistV2Result(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.checkRegistV2;
    }
}
