/*
 * Holds the reply to creating a home area; the two-argument constructor chains to the one-argument
 * one for requestId and reqCmd, then keeps the new area's guid, which stays null otherwise.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeAreaResult extends PlatformResult {

    private String areaGuid;

    public CreateHomeAreaResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createHomeArea;
    }

    public CreateHomeAreaResult(int requestId, String areaGuid) {
        this(requestId);
        this.areaGuid = areaGuid;
    }

    public String getAreaGuid() {
        return areaGuid;
    }
}
