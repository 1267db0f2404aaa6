/*
 * Holds the RecordTotalDays constant for a getCloudStoragePlan request. The two-argument
 * constructor stores it after chaining to the bare one, which sets the command tag.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;

public class GetCloudStoragePlanResult extends PlatformResult {

    private RecordTotalDays recordTotalDays;

    public GetCloudStoragePlanResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudStoragePlan;
    }

    public GetCloudStoragePlanResult(int requestId, RecordTotalDays recordTotalDays) {
        this(requestId);
        this.recordTotalDays = recordTotalDays;
    }

    /**
     * Null when the result came from the one-argument constructor, so check before switching on
     * it.
     */
    public RecordTotalDays getRecordTotalDays() {
        return recordTotalDays;
    }
}
