package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

/**
 * Handle to one device's connection: the LAN address, type and credentials of a local device, or
 * the credentials of a platform (online) device. Travels with its device through Intent extras.
 */
public class Connection implements Serializable {
	private static final long serialVersionUID = 3587716092338511327L;

	private String deviceId;
	private String localIp;
	private int localPort;
	private DeviceType localDeviceType;
	private String localUsername;
	private String localPassword;
	private String onlineUsername;
	private String onlinePassword;

	public Connection(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLocalAccessAddress(String ip, int port) {
		this.localIp = ip;
		this.localPort = port;
	}

	public void setLocalDeviceType(DeviceType deviceType) {
		this.localDeviceType = deviceType;
	}

	public void setLocalAccessAuth(String username, String password) {
		this.localUsername = username;
		this.localPassword = password;
	}

	public void setOnlineAccessAuth(String username, String password) {
		this.onlineUsername = username;
		this.onlinePassword = password;
	}

	/**
	 * Releases the connection: the address and credentials are dropped, the device id stays.
	 */
	public void destroy() {
		localIp = null;
		localPort = 0;
		localUsername = null;
		localPassword = null;
		onlineUsername = null;
		onlinePassword = null;
	}

	@Override
	public String toString() {
		return "Connection [deviceId=" + deviceId + ", localIp=" + localIp
				+ ", localPort=" + localPort + ", localDeviceType="
				+ localDeviceType + "]";
	}
}
