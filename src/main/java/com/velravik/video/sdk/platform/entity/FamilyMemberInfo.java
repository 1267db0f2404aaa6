/*
 * A mutable bean for one member of a family. It holds the user's id, account, display name and
 * phone code, a remark, the confirmation flag, how the member joined, a status and the creation
 * time. Every field has an accessor pair, and all start empty, false or 0.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

/**
 * A member of a family. createTime is in ms.
 */
public class FamilyMemberInfo {

    private String userId;
    private String remark;
    /**
     * Read with isConfirmed and written with setIsConfirmed. A primitive boolean is false until
     * set.
     */
    private boolean isConfirmed;
    private FamilyMemberSource memberSource;
    /**
     * Milliseconds. For example, 1000 is one second after the epoch base, and an unset field reads
     * 0.
     */
    private long createTime;
    private String userAccount;
    private String userLikeName;
    private String userPhoneCode;
    /**
     * This is kept apart from isConfirmed. The class does not keep the two consistent, so a caller
     * may set them independently.
     */
    private FamilyMemberStatus familyMemberStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public FamilyMemberSource getMemberSource() {
        return memberSource;
    }

    public void setMemberSource(FamilyMemberSource memberSource) {
        this.memberSource = memberSource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserLikeName() {
        return userLikeName;
    }

    public void setUserLikeName(String userLikeName) {
        this.userLikeName = userLikeName;
    }

    public String getUserPhoneCode() {
        return userPhoneCode;
    }

    public void setUserPhoneCode(String userPhoneCode) {
        this.userPhoneCode = userPhoneCode;
    }

    public FamilyMemberStatus getFamilyMemberStatus() {
        return familyMemberStatus;
    }

    public void setFamilyMemberStatus(FamilyMemberStatus familyMemberStatus) {
        this.familyMemberStatus = familyMemberStatus;
    }
}
