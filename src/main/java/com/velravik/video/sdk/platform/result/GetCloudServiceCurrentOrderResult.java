/*
 * Wraps a single HistoryCloudOrder for a getCloudServiceCurrentOrder request. Only the
 * two-argument constructor sets it, after chaining to the bare one for the tag.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class GetCloudServiceCurrentOrderResult extends PlatformResult {

    private HistoryCloudOrder order;

    public GetCloudServiceCurrentOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceCurrentOrder;
    }

    public GetCloudServiceCurrentOrderResult(int requestId, HistoryCloudOrder order) {
        this(requestId);
        this.order = order;
    }

    /**
     * Returns the stored order, or null if none was passed.
     */
    public HistoryCloudOrder getCurrentOrder() {
        return order;
    }
}
