/*
 * Mutable holder for one member of a home. homeGuid ties it to the home and userGuid ties it to
 * the account.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberType;

/**
 * A member of a home.
 */
public class HomeMember {

    private String homeGuid;
    /**
     * joinType, memberConfirmType and memberType are three independent enum values, each null
     * until set; nothing here checks one against another.
     */
    private JoinType joinType;
    private MemberConfirmType memberConfirmType;
    private MemberType memberType;
    /**
     * A free string, stored as given.
     */
    private String remark;
    private String userGuid;

    public String getHomeGuid() {
        return homeGuid;
    }

    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public void setJoinType(JoinType joinType) {
        this.joinType = joinType;
    }

    public MemberConfirmType getMemberConfirmType() {
        return memberConfirmType;
    }

    public void setMemberConfirmType(MemberConfirmType memberConfirmType) {
        this.memberConfirmType = memberConfirmType;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
