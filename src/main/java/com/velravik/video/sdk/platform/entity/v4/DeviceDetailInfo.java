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
    private String sn;
    private int channelNum;
    private String location;
    private String ip;
    private String ownerAccount;
    private String ownerAlias;
    private OnlineType onlineType;
    private ProductType productType;
    private List<NetworkConfigureMethod> netWorkConfigureList;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> netWorkConfigureList) {
        this.netWorkConfigureList = netWorkConfigureList;
    }
}
