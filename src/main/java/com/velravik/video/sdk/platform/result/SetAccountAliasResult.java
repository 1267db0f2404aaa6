/*
 * Tags the reply to an account alias change with its request id and the setAccountAlias command;
 * nothing else is stored.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetAccountAliasResult extends PlatformResult {

    public SetAccountAliasResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setAccountAlias;
    }
}
