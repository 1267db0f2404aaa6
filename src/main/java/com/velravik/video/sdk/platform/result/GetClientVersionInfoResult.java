/*
 * Wraps the outcome of a getClientVersionInfo request. The one-argument form leaves the update
 * info null; the two-argument form chains to it and then stores the info.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.ClientUpdateInfo;

public class GetClientVersionInfoResult extends PlatformResult {

    private ClientUpdateInfo clientUpdateInfo;

    public GetClientVersionInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getClientVersionInfo;
    }

    public GetClientVersionInfoResult(int requestId, ClientUpdateInfo clientUpdateInfo) {
        this(requestId);
        this.clientUpdateInfo = clientUpdateInfo;
    }

    /**
     * Null when the result was built with only a request id.
     */
    public ClientUpdateInfo getClientUpdateInfo() {
        return clientUpdateInfo;
    }
}
