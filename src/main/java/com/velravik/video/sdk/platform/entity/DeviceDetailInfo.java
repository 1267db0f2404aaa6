/*
 * A mutable bean with details of one device of the account: ids, alias, serial, type, channel
 * count, location, owner, online flag, product type and the supported network configuration
 * methods. Fields are filled through setters. Most state values are raw ints, while the product
 * type and methods are typed.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.ProductType;

import java.util.List;

/**
 * Details of one device of the account.
 */
public class DeviceDetailInfo {

    private String deviceId;
    private String alias;
    private String sn;
    /**
     * The device type, channel count and online flag are primitive ints, so each reads 0 until
     * set. A 0 cannot be told apart from a reported 0.
     */
    private int deviceType;
    private int channelNum;
    private String location;
    private String ipAddress;
    private String ownerAccount;
    private String ownerAlias;
    /**
     * This is an int code, unlike DeviceAddState, which uses OnlineType. Its values are defined
     * outside this class.
     */
    private int online;
    private ProductType productType;
    private List<NetworkConfigureMethod> networkConfigureMethods;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes alters this
     * object's state.
     */
    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }
}
