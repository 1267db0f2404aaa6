/*
 * Result of an add-device request, tagged with the caller's request id and the addDevice command;
 * it carries no other data.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class AddDeviceResult extends PlatformResult {

    public AddDeviceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addDevice;
    }
}
