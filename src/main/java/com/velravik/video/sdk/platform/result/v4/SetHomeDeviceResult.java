/*
 * Marks a reply to request requestId as belonging to PlatformCmd.setHomeDevice; it carries no
 * other data.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetHomeDeviceResult extends PlatformResult {

    public SetHomeDeviceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setHomeDevice;
    }
}
