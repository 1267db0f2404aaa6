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
    private int deviceType;
    private int channelNum;
    private String location;
    private String ipAddress;
    private String ownerAccount;
    private String ownerAlias;
    private int online;
    private ProductType productType;
    private List<NetworkConfigureMethod> networkConfigureMethods;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }
}
