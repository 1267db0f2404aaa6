/*
 * Read-only account profile. There are no setters, so a constructor fixes every value.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * Public profile of an account.
 */
public class UserInfo {

    private String userName;
    private String likeName;
    private String sign;
    private String photoUrl;
    private String userGuid;

    /**
     * Leaves userGuid null, so getUserGuid returns null for objects built this way.
     */
    public UserInfo(String userName, String likeName, String sign, String photoUrl) {
        this.userName = userName;
        this.likeName = likeName;
        this.sign = sign;
        this.photoUrl = photoUrl;
    }

    public UserInfo(String userName, String likeName, String sign, String photoUrl, String userGuid) {
        // Chains to the four-argument constructor first, then adds the guid.
        this(userName, likeName, sign, photoUrl);
        this.userGuid = userGuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getLikeName() {
        return likeName;
    }

    public String getSign() {
        return sign;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUserGuid() {
        return userGuid;
    }
}
