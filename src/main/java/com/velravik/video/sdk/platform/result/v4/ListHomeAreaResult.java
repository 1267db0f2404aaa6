/*
 * Holds the reply to a home area listing as a list of HomeArea entries; the list constructor
 * chains to the id-only one to set requestId and reqCmd, then keeps the list reference, which
 * stays null otherwise.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;

import java.util.List;

public class ListHomeAreaResult extends PlatformResult {

    private List<HomeArea> homeAreaList;

    public ListHomeAreaResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.listHomeArea;
    }

    public ListHomeAreaResult(int requestId, List<HomeArea> homeAreaList) {
        this(requestId);
        this.homeAreaList = homeAreaList;
    }

    public List<HomeArea> getHomeAreaList() {
        return homeAreaList;
    }
}
