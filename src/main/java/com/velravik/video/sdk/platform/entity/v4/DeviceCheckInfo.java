/*
 * Carries the result of checking one device id for the logged-in user: whether it can be added,
 * whether it already exists, its online state and its owner's real name and nickname. It only
 * stores what callers set and prints it in toString; no field is validated or derived from
 * another.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;

import java.io.Serializable;

/**
 * Fields are protected so subclasses can fill them directly, and every field stays null until its
 * setter runs.
 */
public class DeviceCheckInfo implements Serializable {

    /**
     * 设备号
     */
    protected String deviceId;

    /**
     * 设备属于登录的人是否可添加的状态
     */
    protected AddState addState;

    /**
     * 设备是否已经存在
     */
    protected ExistState existState;

    /**
     * 设备在线状态
     */
    protected OnlineType onlineType;

    /**
     * 设备所有者真实名字
     */
    protected String ownerName;

    /**
     * 设备所有者昵称
     */
    protected String ownerLikeName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddState getAddState() {
        return addState;
    }

    public void setAddState(AddState addState) {
        this.addState = addState;
    }

    public ExistState getExistState() {
        return existState;
    }

    public void setExistState(ExistState existState) {
        this.existState = existState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLikeName() {
        return ownerLikeName;
    }

    public void setOwnerLikeName(String ownerLikeName) {
        this.ownerLikeName = ownerLikeName;
    }

    /**
     * Prints all six fields in declaration order, including both owner names.
     */
    @Override
    public String toString() {
        return "DeviceCheckInfo [deviceId=" + deviceId + ", addState=" + addState + ", existState=" + existState
                + ", onlineType=" + onlineType + ", ownerName=" + ownerName + ", ownerLikeName=" + ownerLikeName
                + "]";
    }
}
