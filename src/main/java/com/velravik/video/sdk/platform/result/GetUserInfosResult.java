/*
 * Holds the reply to a multi-user info request; the two-argument constructor chains first so
 * reqCmd is always set, then keeps the given list reference, which stays null if only the id is
 * passed.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

import java.util.List;

public class GetUserInfosResult extends PlatformResult {

    private List<UserInfo> list;

    public GetUserInfosResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserInfos;
    }

    public GetUserInfosResult(int requestId, List<UserInfo> list) {
        this(requestId);
        this.list = list;
    }

    public List<UserInfo> getUserInfoList() {
        return list;
    }
}
