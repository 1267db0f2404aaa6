/*
 * Extends the LAN device model with account-side data: alias, owner, how it was obtained, online,
 * collection and share state, product type, supported network-configuration methods and features.
 * locationBaseInfo mirrors location and ip. setLocation, setIp and both copy constructors create
 * it when absent and write the current values into it. Connections come from createConnection,
 * using deviceId plus the stored username and password. getConnection caches one lazily,
 * getNewConnection builds an uncached one, and setAccessAuth pushes new credentials into the
 * cached connection when it exists.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 带连接信息的设备对象
 * <p>
 * 与{@link LanDevice}不同的地方： <br/>
 * 1、它带有连接设备所用到的用户名 <br/>
 */
public class Device extends LanDevice implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization of this class stable across compatible
     * field changes, instead of letting the runtime derive one.
     */
    private static final long serialVersionUID = -4484270148821816959L;

    /**
     * 别名
     */
    protected String alias;

    /**
     * 获取设备的位置和ip等信息
     */
    protected LocationBaseInfo locationBaseInfo;

    /**
     * 所有者账号
     */
    protected String ownerAccount;
    /**
     * 所有者别名
     */
    protected String ownerAlias;

    /**
     * 获取类型，系统{分享，绑定}
     */
    protected GetType getType;
    /**
     * 在线类型
     */
    protected OnlineType onlineType;
    /**
     * 收藏类型
     */
    protected CollectionType collectionType;

    /**
     * 分享类型
     */
    protected ShareType shareType;
    /**
     * 距离
     */
    protected String location;
    /**
     * 设备型号
     */
    protected ProductType productType;
    /**
     * 支持的联网方法列表
     */
    protected List<NetworkConfigureMethod> networkConfigureMethods;
    /**
     * 设备支持的特性，有该特性才能进行相应的操作
     */
    protected Set<Feature> features;

    public Device() {
        super();
    }

    /**
     * Copies field by field from another Device. The features set and the network-method list are
     * taken by reference from the getters, so both objects share the same collections. The
     * connection comes from getConnection, which on a Device creates the source's connection if it
     * had none, and the copy then holds that same Connection object.
     */
    public Device(Device device) {
        deviceId = device.getDeviceId();
        alias = device.getAlias();
        sn = device.getSn();
        deviceType = device.getDeviceType();
        channelNum = device.getChannelNum();
        location = device.getLocation();
        ip = device.getIp();
        // Builds locationBaseInfo from the location and ip just copied, so it agrees with the
        // plain fields; the else branch only applies if something during construction had already
        // set it.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo(location, ip);
        } else {
            locationBaseInfo.setLocation(location);
            locationBaseInfo.setIpAddress(ip);
        }
        ownerAccount = device.getOwnerAccount();
        ownerAlias = device.getOwnerAlias();
        getType = device.getGetType();
        onlineType = device.getOnlineType();
        collectionType = device.getCollectionType();
        shareType = device.getShareType();
        productType = device.getProductType();
        networkConfigureMethods = device.getSupportNetworkConfigureMethods();
        features = device.getFeatures();
        apiVersion = device.getApiVersion();
        netmask = device.getNetmask();
        p2pPort = device.getP2pPort();
        connection = device.getConnection();
    }

    /**
     * Builds an account-side Device from a LAN discovery. Owner, getType, productType, features
     * and location stay null. locationBaseInfo gets only the ip.
     */
    public Device(LanDevice lanDevice) {
        deviceId = lanDevice.getDeviceId();
        sn = lanDevice.getSn();
        deviceType = lanDevice.getDeviceType();
        channelNum = lanDevice.getChannelNum();
        ip = lanDevice.getIp();
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
        apiVersion = lanDevice.getApiVersion();
        netmask = lanDevice.getNetmask();
        p2pPort = lanDevice.getP2pPort();
        // Defaults the alias to the device id and the state to online, not collected and not
        // shared, so the object has usable values before account data arrives.
        alias = deviceId;
        onlineType = OnlineType.ONLINE;
        collectionType = CollectionType.NOT_COLLECT;
        shareType = ShareType.NONE;
        connection = lanDevice.getConnection();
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
     * Keeps locationBaseInfo's location equal to this field, creating the holder on first use.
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
     * Overrides the inherited setter so that locationBaseInfo's ip address follows every ip
     * change.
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

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }


    public Set<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    /**
     * Stores the credentials in the inherited fields. They reach the cached connection at once if
     * it exists; otherwise createConnection picks them up later.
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
     * Synchronized so that concurrent first calls share one lazily created connection instead of
     * each building and storing its own.
     */
    @Override
    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = createConnection();
        }
        return connection;
    }

    /**
     * Each call builds a new connection that is not cached, so later setAccessAuth calls do not
     * update it.
     */
    @Override
    public Connection getNewConnection() {
        return createConnection();
    }

    @Override
    protected Connection createConnection() {
        // The connection is keyed by deviceId and receives the current username and password,
        // which may still be null if setAccessAuth was never called.
        Connection conn = new Connection(deviceId);
        conn.setOnlineAccessAuth(username, password);
        return conn;
    }

}
