/*
 * Mutable holder for one home: two identifiers, its name, the creator's guid, the creation time,
 * the member status and a location.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.MemberStatus;

/**
 * A home. createTime is in ms.
 */
public class HomeInfo {

    private String homeGuid;
    /**
     * Kept alongside homeGuid as a separate string; nothing here relates the two.
     */
    private String homeId;
    private String homeName;
    private String createrGuid;
    private long createTime;
    /**
     * An enum value that stays null until set.
     */
    private MemberStatus memberStatus;
    /**
     * A Point, whose constructor takes latitude before longitude; it stays null until set.
     */
    private Point homeLocation;

    public String getHomeGuid() {
        return homeGuid;
    }

    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getCreaterGuid() {
        return createrGuid;
    }

    public void setCreaterGuid(String createrGuid) {
        this.createrGuid = createrGuid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public MemberStatus getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(MemberStatus memberStatus) {
        this.memberStatus = memberStatus;
    }

    public Point getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(Point homeLocation) {
        this.homeLocation = homeLocation;
    }
}
