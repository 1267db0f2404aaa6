package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

/**
 * A member of a family. createTime is in ms.
 */
public class FamilyMemberInfo {

    private String userId;
    private String remark;
    private boolean isConfirmed;
    private FamilyMemberSource memberSource;
    private long createTime;
    private String userAccount;
    private String userLikeName;
    private String userPhoneCode;
    private FamilyMemberStatus familyMemberStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public void setMemberSource(FamilyMemberSource memberSource) {
        this.memberSource = memberSource;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }

    public void setUserPhoneCode(String userPhoneCode) {
        this.userPhoneCode = userPhoneCode;
    }

    public void setFamilyMemberStatus(FamilyMemberStatus familyMemberStatus) {
        this.familyMemberStatus = familyMemberStatus;
    }
}
