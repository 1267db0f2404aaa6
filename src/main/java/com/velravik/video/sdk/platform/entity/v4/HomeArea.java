/*
 * Mutable holder for one area of a home: its guid, name, type and the home it belongs to.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AreaType;

/**
 * An area (room) of a home.
 */
public class HomeArea {

    private String areaGuid;
    private String areaName;
    private AreaType areaType;
    /**
     * The id of the owning home, the same kind of value HomeInfo keeps in its own homeGuid field.
     */
    private String homeGuid;

    public String getAreaGuid() {
        return areaGuid;
    }

    public void setAreaGuid(String areaGuid) {
        this.areaGuid = areaGuid;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public AreaType getAreaType() {
        return areaType;
    }

    public void setAreaType(AreaType areaType) {
        this.areaType = areaType;
    }

    public String getHomeGuid() {
        return homeGuid;
    }

    public void setHomeGuid(String homeGuid) {
        this.homeGuid = homeGuid;
    }
}
