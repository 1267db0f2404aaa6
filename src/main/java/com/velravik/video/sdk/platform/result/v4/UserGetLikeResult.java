/*
 * Carries the device ids answered for PlatformCmd.userGetLike with the request id; built with only
 * the id, getDeviceIds returns null, and a given list is stored as passed.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class UserGetLikeResult extends PlatformResult {

    private List<String> deviceIds;

    public UserGetLikeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.userGetLike;
    }

    public UserGetLikeResult(int requestId, List<String> deviceIds) {
        this(requestId);
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
