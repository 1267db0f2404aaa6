/*
 * Carries a list of FamilyInfo entries for a getFamilyInfo request, with no total. The
 * two-argument constructor chains to the bare one before storing it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;

import java.util.List;

public class GetFamilyInfoResult extends PlatformResult {

    private List<FamilyInfo> list;

    public GetFamilyInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getFamilyInfo;
    }

    public GetFamilyInfoResult(int requestId, List<FamilyInfo> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null when built with only a request id.
     */
    public List<FamilyInfo> getFamilyInfoList() {
        return list;
    }
}
