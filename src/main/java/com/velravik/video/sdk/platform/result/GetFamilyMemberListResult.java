/*
 * Carries a list of FamilyMemberInfo entries for a getFamilyMemberList request, with no total. The
 * two-argument constructor chains to the bare one before storing it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyMemberInfo;

import java.util.List;

public class GetFamilyMemberListResult extends PlatformResult {

    private List<FamilyMemberInfo> list;

    public GetFamilyMemberListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getFamilyMemberList;
    }

    public GetFamilyMemberListResult(int requestId, List<FamilyMemberInfo> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Null in the bare form; the list is returned as stored.
     */
    public List<FamilyMemberInfo> getFamilyMemberList() {
        return list;
    }
}
