/*
 * Holds the reply to a home member listing as a list of HomeMember entries; both constructors
 * reach the id-only one, so reqCmd is always listHomeMember, and the list is stored as given or
 * left null.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;

import java.util.List;

public class ListHomeMemberResult extends PlatformResult {

    private List<HomeMember> homeMemberList;

    public ListHomeMemberResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.listHomeMember;
    }

    public ListHomeMemberResult(int requestId, List<HomeMember> homeMemberList) {
        this(requestId);
        this.homeMemberList = homeMemberList;
    }

    public List<HomeMember> getHomeMemberList() {
        return homeMemberList;
    }
}
