package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

/**
 * Base of the results of device (P2P) commands; subclasses set requestId and reqCmd.
 */
public class DeviceResult {
	protected int requestId;
	protected DeviceCmd reqCmd;

	public int getRequestId() {
		return requestId;
	}

	public DeviceCmd getRequestCommand() {
		return reqCmd;
	}
}
