/*
 * Holds the v4 platform view of a device. It adds account, sharing, online, product, capability
 * and house, area and hub data to the LAN device, and lazily owns a Connection built from the
 * device id and the access credentials. One constructor copies another v4 Device; the other
 * promotes a plain LanDevice and fills in fixed defaults. The location string and the inherited ip
 * are mirrored into a LocationBaseInfo holder, which both constructors and setLocation and setIp
 * keep in step. Credentials given to setAccessAuth go into the cached connection if one exists,
 * and are otherwise applied when the connection is first created.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.v4.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.DependType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.Feature;
import com.velravik.video.sdk.platform.constant.v4.GetType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class Device extends LanDevice implements Serializable {

    private static final long serialVersionUID = 3988263600081640155L;

    // -------------- 设备信息 ---------------//

    /**
     * 设备别名
     */
    private String alias;
    /**
     * 设备地理位置
     */
    private String location;
    /**
     * 设备基本位置信息
     */
    private LocationBaseInfo locationBaseInfo;
    /**
     * 设备所有者账户
     */
    private String ownerAccount;
    /**
     * 设备所有者账户别名
     */
    private String ownerAlias;
    /**
     * 设备获取类型
     */
    private GetType getType;
    /**
     * 设备在线状态
     */
    private OnlineType onlineType;
    /**
     * 设备收藏状态
     */
    private CollectionType collectionType;
    /**
     * 设备共享状态
     */
    private ShareType shareType;
    /**
     * 设备类别
     */
    private List<ProductType> productType;
    /**
     * 支持的网络配置方式
     */
    private List<NetworkConfigureMethod> netWorkConfigureList;
    /**
     * 设备支持特性属性列表
     */
    private Set<Feature> deviceFeatureSet;
    /**
     * 设备支持控制命令列表
     */
    private List<DeviceSupportCmd> deviceSupportCmdList;
    /**
     * 家ID
     */
    private String houseGuid;
    /**
     * 区域ID
     */
    private String areaGuid;
    /**
     * 从设备所属hubId
     */
    private String hubId;
    /**
     * 从设备依赖类型
     */
    private DependType dependType;

    //-------------- 方法 ---------------//

    public Device() {

    }

    /**
     * 复制一个 Device
     */
    public Device(Device device) {
        // Copies field by field and shares objects rather than duplicating them. The product,
        // network, feature and command collections come straight from the source's getters, which
        // return its own fields, so changing such a list on one device changes it on the other.
        this.deviceId = device.getDeviceId();
        this.alias = device.getAlias();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.location = device.getLocation();
        this.ip = device.getIp();
        // The holder is built from the values just copied, so the copy never reuses the source's
        // LocationBaseInfo instance.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo(location, ip);
        } else {
            locationBaseInfo.setLocation(location);
            locationBaseInfo.setIpAddress(ip);
        }
        this.ownerAccount = device.getOwnerAccount();
        this.ownerAlias = device.getOwnerAlias();
        this.getType = device.getGetType();
        this.onlineType = device.getOnlineType();
        this.collectionType = device.getCollectionType();
        this.shareType = device.getShareType();
        this.productType = device.getProductTypes();
        this.netWorkConfigureList = device.getSupportNetworkConfigureMethods();
        this.deviceFeatureSet = device.getFeatures();
        this.deviceSupportCmdList = device.getSupportCmds();
        this.dependType = device.getDependType();
        // Getter and field names differ here: getHouseId reads houseGuid, getAreaId reads areaGuid
        // and getCenterDeviceId reads hubId.
        this.houseGuid = device.getHouseId();
        this.areaGuid = device.getAreaId();
        this.hubId = device.getCenterDeviceId();

        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        // Username and password are copied as raw fields, without going through setAccessAuth.
        this.username = device.username;
        this.password = device.password;
        // With Device's own getConnection, a source that had no connection creates one here, so
        // the source and the copy end up holding the same Connection object.
        this.connection = device.getConnection();
    }

    /**
     * 把 LanDevice 转换成一个 v4 的 Device
     */
    public Device(com.velravik.video.sdk.device.entity.LanDevice device) {
        // Only LAN-level fields come from the source, so location, owner, product and house fields
        // stay null.
        this.deviceId = device.getDeviceId();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.ip = device.getIp();

        // The holder gets only the ip, because a LanDevice carries no location string.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }

        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();

        // With no platform data available, the alias falls back to the device id, and the device
        // is marked online, not collected and not shared.
        this.alias = deviceId;
        this.onlineType = OnlineType.ONLINE;
        this.collectionType = CollectionType.NOT_COLLECT;
        this.shareType = ShareType.NONE;

        // Reuses whatever Connection the source returns instead of calling createConnection.
        this.connection = device.getConnection();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Writes the location both to the plain field and to the holder, creating the holder on first
     * use, so getLocation and getLocationBaseInfo agree.
     */
    public void setLocation(String location) {
        this.location = location;
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setLocation(location);
        } else {
            locationBaseInfo.setLocation(location);
        }
    }

    /**
     * Keeps the parent's ip and the holder's ip address in step. For example, calling setIp on a
     * device with no holder creates one, sets only its ip address to the new value, and leaves its
     * location unset.
     */
    @Override
    public void setIp(String ip) {
        super.setIp(ip);
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
    }

    /**
     * Returns the live holder, not a copy, so edits made through it do not reach the location or
     * ip fields. It can be null before setLocation or setIp has run.
     */
    public LocationBaseInfo getLocationBaseInfo() {
        return locationBaseInfo;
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

    public GetType getGetType() {
        return getType;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }


    public OnlineType getOnlineType() {
        return onlineType;
    }


    public void setOnlineType(OnlineType online) {
        this.onlineType = online;
    }


    public CollectionType getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }


    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }


    public List<ProductType> getProductTypes() {
        return productType;
    }

    public void setProductTypes(List<ProductType> productType) {
        this.productType = productType;
    }


    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return netWorkConfigureList;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.netWorkConfigureList = networkConfigureMethods;
    }


    public Set<Feature> getFeatures() {
        return deviceFeatureSet;
    }

    public void setFeatures(Set<Feature> features) {
        this.deviceFeatureSet = features;
    }


    public List<DeviceSupportCmd> getSupportCmds() {
        return deviceSupportCmdList;
    }

    public void setSupportCmds(List<DeviceSupportCmd> supportCmds) {
        this.deviceSupportCmdList = supportCmds;
    }


    public String getHouseId() {
        return houseGuid;
    }

    public void setHouseId(String houseId) {
        this.houseGuid = houseId;
    }


    public String getAreaId() {
        return areaGuid;
    }

    public void setAreaId(String areaId) {
        this.areaGuid = areaId;
    }


    public String getCenterDeviceId() {
        return hubId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.hubId = centerDeviceId;
    }


    public DependType getDependType() {
        return dependType;
    }

    public void setDependType(DependType type) {
        this.dependType = type;
    }

    /**
     * Stores the credentials for future connections and also updates any connection already
     * cached. Without that second step, an existing connection would keep the old login.
     */
    @Override
    public void setAccessAuth(String username, String password) {
        this.username = username;
        this.password = password;
        if (connection != null) {
            connection.setOnlineAccessAuth(username, password);
        }
    }

    /**
     * Creates the connection on the first request and returns the same instance after that. The
     * method is synchronized so that two threads asking at once cannot each build their own.
     */
    @Override
    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = createConnection();
        }
        return connection;
    }

    /**
     * Builds a fresh connection on every call and does not cache it, so it is separate from the
     * one getConnection returns.
     */
    @Override
    public Connection getNewConnection() {
        return createConnection();
    }

    /**
     * Each connection is keyed by the current deviceId and starts with whatever username and
     * password are stored at that moment.
     */
    @Override
    protected Connection createConnection() {
        Connection connection = new Connection(deviceId);
        connection.setOnlineAccessAuth(username, password);
        return connection;
    }

    /**
     * Includes username among the printed fields; the password is not printed.
     */
    @Override
    public String toString() {
        return "Device [alias=" + alias + ", location=" + location
                + ", ownerAccount=" + ownerAccount + ", ownerAlias="
                + ownerAlias + ", getType=" + getType + ", onlineType="
                + onlineType + ", collectionType=" + collectionType
                + ", shareType=" + shareType + ", productType=" + productType
                + ", netWorkConfigureList=" + netWorkConfigureList
                + ", deviceFeatureSet=" + deviceFeatureSet
                + ", deviceSupportCmdList=" + deviceSupportCmdList
                + ", locationBaseInfo=" + locationBaseInfo + ", houseGuid="
                + houseGuid + ", areaGuid=" + areaGuid + ", hubId=" + hubId
                + ", dependType=" + dependType + ", deviceId=" + deviceId
                + ", sn=" + sn + ", apiVersion=" + apiVersion + ", deviceType="
                + deviceType + ", channelNum=" + channelNum + ", ip=" + ip
                + ", netmask=" + netmask + ", p2pPort=" + p2pPort + ", connection="
                + connection + ", username=" + username + "]";
    }

}
