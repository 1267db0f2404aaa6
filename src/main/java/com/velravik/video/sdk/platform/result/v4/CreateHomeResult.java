/*
 * Holds the reply to creating a home: both constructors set requestId and reqCmd through the
 * one-argument form, and the three-argument one also stores a home guid and home id, either of
 * which is null when not given.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class CreateHomeResult extends PlatformResult {

    private String homeGuid;
    private String homeId;

    public CreateHomeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createHome;
    }

    public CreateHomeResult(int requestId, String homeGuid, String homeId) {
        this(requestId);
        this.homeGuid = homeGuid;
        this.homeId = homeId;
    }

    public String getHomeGuid() {
        return homeGuid;
    }

    public String getHomeId() {
        return homeId;
    }
}
