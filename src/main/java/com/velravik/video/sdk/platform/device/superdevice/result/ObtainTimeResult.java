/*
 * Result of an obtain-time platform request, tagged with PlatformCmd.obtainTime and the request
 * id; its Integer value stays null unless the two-argument constructor supplies one.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTimeResult extends PlatformResult {
    private Integer mCureentSecondTime = null;

    public ObtainTimeResult(int reqId) {
        this.requestId = reqId;
        this.reqCmd = PlatformCmd.obtainTime;
    }

    public ObtainTimeResult(int reqId, int currentState) {
        this(reqId);
        mCureentSecondTime = currentState;
    }

    public Integer getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
