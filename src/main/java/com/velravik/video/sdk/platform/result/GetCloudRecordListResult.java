/*
 * Holds a page of cloud records from a getCloudRecordList request, together with a separately
 * supplied total. The data constructor chains to the bare one, so the command tag is set first.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudRecord;

import java.util.List;

public class GetCloudRecordListResult extends PlatformResult {

    private List<CloudRecord> list;
    /**
     * Taken as given rather than from the list's size; 0 in the bare form.
     */
    private int total;

    public GetCloudRecordListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudRecordList;
    }

    public GetCloudRecordListResult(int requestId, List<CloudRecord> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<CloudRecord> getCloudRecordList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
