/*
 * Holds the reply to a system push list request as a list of SysMsgInfo entries; the list
 * constructor chains first so reqCmd is set, then keeps the caller's list reference, leaving it
 * null for id-only results.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;

import java.util.List;

public class GetSysPushListResult extends PlatformResult {

    private List<SysMsgInfo> sysMsgInfoList;

    public GetSysPushListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSysPushList;
    }

    public GetSysPushListResult(int requestId, List<SysMsgInfo> sysMsgInfoList) {
        this(requestId);
        this.sysMsgInfoList = sysMsgInfoList;
    }

    public List<SysMsgInfo> getSysMsgInfoList() {
        return sysMsgInfoList;
    }
}
