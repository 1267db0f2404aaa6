/*
 * Mutable holder for the details of one device. It is filled field by field through setters, with
 * no validation.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.util.List;

/**
 * Details of one device of the account.
 */
public class DeviceDetailInfo {

    private String deviceId;
    private String alias;
    /**
     * Kept as its own string, separate from deviceId.
     */
    private String sn;
    /**
     * Defaults to 0 until set.
     */
    private int channelNum;
    private String location;
    private String ip;
    /**
     * ownerAccount and ownerAlias describe the owner and are kept apart from this device's own
     * alias.
     */
    private String ownerAccount;
    private String ownerAlias;
    /**
     * onlineType and productType are enum values that stay null until set.
     */
    private OnlineType onlineType;
    private ProductType productType;
    /**
     * This list is exposed as getSupportNetworkConfigureMethods and
     * setSupportNetworkConfigureMethods, not under the field's own name.
     */
    private List<NetworkConfigureMethod> netWorkConfigureList;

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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return netWorkConfigureList;
    }

    /**
     * Keeps the caller's list by reference: later changes the caller makes are seen here, and a
     * null argument is stored as null.
     */
    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> netWorkConfigureList) {
        this.netWorkConfigureList = netWorkConfigureList;
    }
}
