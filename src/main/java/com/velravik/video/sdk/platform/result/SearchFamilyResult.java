/*
 * Holds the reply to a family search: the one-argument constructor sets requestId and reqCmd, and
 * the three-argument form chains to it before keeping the family list by reference and a separate
 * total, which stay null and 0 otherwise.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FamilyInfo;

import java.util.List;

public class SearchFamilyResult extends PlatformResult {

    private List<FamilyInfo> list;
    private int total;

    public SearchFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.searchFamily;
    }

    public SearchFamilyResult(int requestId, List<FamilyInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<FamilyInfo> getFamilyInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
