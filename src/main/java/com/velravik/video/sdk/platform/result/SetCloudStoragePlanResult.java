/*
 * Tags the reply to a cloud storage plan change with its request id and command, with no payload.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetCloudStoragePlanResult extends PlatformResult {

    public SetCloudStoragePlanResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setCloudStoragePlan;
    }
}
