/*
 * Holds the reply to a home listing as a list of HomeInfo entries; the list constructor chains to
 * the id-only one for requestId and reqCmd and stores the caller's list reference, null when
 * omitted.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;

import java.util.List;

public class ListHomeResult extends PlatformResult {

    private List<HomeInfo> homeInfoList;

    public ListHomeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.listHome;
    }

    public ListHomeResult(int requestId, List<HomeInfo> homeInfoList) {
        this(requestId);
        this.homeInfoList = homeInfoList;
    }

    public List<HomeInfo> getHomeInfoList() {
        return homeInfoList;
    }
}
