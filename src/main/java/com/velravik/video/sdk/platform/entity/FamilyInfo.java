/*
 * Describes a family group. The id and name are fixed at construction, while the confirm type and
 * the creator's id, account, phone code, display name and creation time are added afterwards
 * through setters. The creator fields stay null and createTime stays 0 until their setters run.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyConfirmType;

/**
 * A family (device-sharing group) and its creator. createTime is in ms.
 */
public class FamilyInfo {

    /**
     * No setter exists for familyId or name, so they keep the values given to the constructor.
     */
    private int familyId;
    private String name;
    private FamilyConfirmType confirmType;
    private String createUserId;
    private String createUserAccount;
    private String createUserPhoneCode;
    private String createUserLikeName;
    /**
     * Milliseconds. For example, 60000 marks one minute after the epoch base, and an unset value
     * of 0 marks the base itself.
     */
    private long createTime;

    /**
     * Sets only the two identifying fields. A maintainer must call the remaining setters
     * separately when filling in the full creator details.
     */
    public FamilyInfo(int familyId, String name) {
        this.familyId = familyId;
        this.name = name;
    }

    public int getFamilyId() {
        return familyId;
    }

    public String getName() {
        return name;
    }

    public FamilyConfirmType getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(FamilyConfirmType confirmType) {
        this.confirmType = confirmType;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserAccount() {
        return createUserAccount;
    }

    public void setCreateUserAccount(String createUserAccount) {
        this.createUserAccount = createUserAccount;
    }

    public String getCreateUserPhoneCode() {
        return createUserPhoneCode;
    }

    public void setCreateUserPhoneCode(String createUserPhoneCode) {
        this.createUserPhoneCode = createUserPhoneCode;
    }

    public String getCreateUserLikeName() {
        return createUserLikeName;
    }

    public void setCreateUserLikeName(String createUserLikeName) {
        this.createUserLikeName = createUserLikeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
