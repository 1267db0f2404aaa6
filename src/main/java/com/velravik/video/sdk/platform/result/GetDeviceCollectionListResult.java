/*
 * Holds only device id strings plus a total for a getDeviceCollectionList request, rather than
 * device entities. The data constructor chains to the bare one first.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDeviceCollectionListResult extends PlatformResult {

    private List<String> deviceIds;
    /**
     * Passed in separately and never compared with deviceIds.size(); 0 in the bare form.
     */
    private int total;

    public GetDeviceCollectionListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceCollectionList;
    }

    public GetDeviceCollectionListResult(int requestId, List<String> deviceIds, int total) {
        this(requestId);
        this.deviceIds = deviceIds;
        this.total = total;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public int getTotal() {
        return total;
    }
}
