/*
 * Carries a list of LocationBaseInfo entries for a getLocation request, with no total. The
 * two-argument constructor chains to the bare one before storing it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.util.List;

public class GetLocationResult extends PlatformResult {

    private List<LocationBaseInfo> list;

    public GetLocationResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getLocation;
    }

    public GetLocationResult(int requestId, List<LocationBaseInfo> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null when built with only a request id.
     */
    public List<LocationBaseInfo> getLocationList() {
        return list;
    }
}
