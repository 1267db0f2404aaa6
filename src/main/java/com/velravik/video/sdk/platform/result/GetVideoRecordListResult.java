/*
 * Holds the reply to a video record list request. Both constructors set requestId and reqCmd
 * through the one-argument form; the fuller one also stores the record list by reference and a
 * total, which defaults to 0 and is not compared with the list's size.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.VideoRecordInfo;

import java.util.List;

public class GetVideoRecordListResult extends PlatformResult {

    private List<VideoRecordInfo> list;
    private int total;

    public GetVideoRecordListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getVideoRecordList;
    }

    public GetVideoRecordListResult(int requestId, List<VideoRecordInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<VideoRecordInfo> getVideoRecordInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
