/*
 * A mutable bean telling whether and how an account can add a device. It holds the add type, the
 * current owner's name and display name, the online state, and the network configuration methods
 * the device supports. Each field is null until its setter runs.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;

import java.util.List;

/**
 * Whether a device can be added by this account, with its owner and online state.
 */
public class DeviceAddState {

    private String deviceId;
    private AddType addType;
    private String ownerName;
    /**
     * This is a separate field from ownerName. Both are copied through as given.
     */
    private String ownerLikeName;
    private OnlineType onlineType;
    /**
     * The accessors for this field are named getSupportNetworkConfigureMethods and
     * setSupportNetworkConfigureMethods, not after the field.
     */
    private List<NetworkConfigureMethod> networkConfigureMethods;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddType getAddType() {
        return addType;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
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

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    /**
     * Returns the same list object the setter received, not a copy, so any change the caller makes
     * shows through here. It returns null if the setter was never called.
     */
    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }
}
