/*
 * Tags the reply to the setAccountSign command with its request id; the class adds no fields of
 * its own.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetAccountSignResult extends PlatformResult {

    public SetAccountSignResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setAccountSign;
    }
}
