/*
 * Describes one device found on the local network and builds a Connection to it from its id, IP,
 * P2P port, type and optional credentials. getConnection creates one connection per object on
 * first use and caches it, while getNewConnection builds a fresh, uncached one on every call.
 * setAccessAuth stores new credentials and also pushes them into the cached connection if there is
 * one. Equality and hash code depend only on deviceId, so deviceId must be set before the object
 * is compared or put into a hash set or map.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

/**
 * 局域网设备
 * 
 * 
 */
public class LanDevice implements Serializable {
	protected static final long serialVersionUID = -6022464969531921532L;

	/**
	 * 设备ID
	 */
	protected String deviceId; // 设备ID
	/**
	 * 设备SN号
	 */
	protected String sn; // SN号
	/**
	 * 设备协议版本号
	 */
	protected String apiVersion; // 协议版本号
	/**
	 * 设备类型
	 */
	protected DeviceType deviceType; // 设备类型
	/**
	 * 摄像机通道数
	 */
	protected int channelNum; // 通道数
	/**
	 * 摄像机ip
	 */
	protected String ip; // 设备IP
	/**
	 * 子网掩码
	 */
	protected String netmask; // 子网掩码
	/**
	 * P2P端口
	 */
	protected int p2pPort; // P2P端口

	/**
	 * 局域网设备具有的连接（Danale连接器）
	 */
	protected Connection connection;

	protected String username;
	protected String password;

	public LanDevice() {

	}

	/**
	 * The connection object is shared with the source, and reading it creates one on the source if
	 * it had none.
	 */
	public LanDevice(LanDevice lanDevice) {
		this.deviceId = lanDevice.getDeviceId();
		this.sn = lanDevice.getSn();
		this.apiVersion = lanDevice.getApiVersion();
		this.deviceType = lanDevice.getDeviceType();
		this.channelNum = lanDevice.getChannelNum();
		this.ip = lanDevice.getIp();
		this.netmask = lanDevice.getNetmask();
		this.p2pPort = lanDevice.getP2pPort();
		// Credentials are copied from the fields directly, as the class has no getters for them.
		this.username = lanDevice.username;
		this.password = lanDevice.password;
		this.connection = lanDevice.getConnection();
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof LanDevice) {
			LanDevice lanDevice = (LanDevice) o;
			// Throws NullPointerException when this object's deviceId is null. Two devices with
			// the same id but a different IP count as equal.
			return this.deviceId.equals(lanDevice.deviceId);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return deviceId.hashCode();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public int getP2pPort() {
		return p2pPort;
	}

	public void setP2pPort(int p2pPort) {
		this.p2pPort = p2pPort;
	}

	public void setAccessAuth(String username, String password) {
		this.username = username;
		this.password = password;

		// A connection created later takes the credentials from the fields, so only an already
		// cached connection needs this call.
		if (connection != null) {
			connection.setLocalAccessAuth(username, password);
		}
	}

	/**
	 * Synchronized so that concurrent first calls create only one connection. Later setters for
	 * ip, port or type don't reach a connection that is already cached.
	 */
	public synchronized Connection getConnection() {
		if (connection == null) {
			connection = createConnection();
		}

		return connection;
	}

	public Connection getNewConnection() {
		return createConnection();
	}

	protected Connection createConnection() {
		Connection connection = new Connection(this.deviceId);

		connection.setLocalAccessAddress(this.ip, this.p2pPort);
		connection.setLocalDeviceType(this.deviceType);
		// Credentials are applied only when both are non-null, so setting just one leaves the
		// connection without local auth.
		if (this.username != null && this.password != null) {
			connection.setLocalAccessAuth(this.username, this.password);
		}

		return connection;
	}

	@Override
	public String toString() {
		// The password is left out of the string. Reading the connection field here does not
		// create a connection.
		return "LanDevice [deviceId=" + deviceId + ", sn=" + sn
				+ ", apiVersion=" + apiVersion + ", deviceType=" + deviceType
				+ ", channelNum=" + channelNum + ", ip=" + ip + ", netmask="
				+ netmask + ", p2pPort=" + p2pPort + ", connection="
				+ connection + ", username=" + username + "]";
	}

}
