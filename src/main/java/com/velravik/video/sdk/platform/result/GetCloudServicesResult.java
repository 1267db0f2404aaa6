/*
 * Carries the CloudService entries for a getCloudServices request. Unlike the paged results, it
 * has no total count; the data constructor chains to the bare one first.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudService;

import java.util.List;

public class GetCloudServicesResult extends PlatformResult {

    private List<CloudService> list;

    public GetCloudServicesResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServices;
    }

    public GetCloudServicesResult(int requestId, List<CloudService> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null in the bare form; an empty list is passed through exactly as given.
     */
    public List<CloudService> getCloudServiceList() {
        return list;
    }
}
