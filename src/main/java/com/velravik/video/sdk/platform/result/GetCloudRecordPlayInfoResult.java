/*
 * Holds the play info entries and a total for a getCloudRecordPlayInfo request. The data
 * constructor chains to the bare one so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecordPlayInfo;

import java.util.List;

public class GetCloudRecordPlayInfoResult extends PlatformResult {

    private List<CloudRecordPlayInfo> list;
    private int total;

    public GetCloudRecordPlayInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordPlayInfo;
    }

    public GetCloudRecordPlayInfoResult(int requestId, List<CloudRecordPlayInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * Returns the stored reference itself, so a change one holder makes to the list is seen by
     * every other holder; null in the bare form.
     */
    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
