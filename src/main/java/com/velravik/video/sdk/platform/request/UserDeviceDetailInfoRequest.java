/*
 * Builds a USER_DEVICE_DETAIL_INFO request that carries only the device id in its body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserDeviceDetailInfoRequest extends BaseVideoRequest {

	public UserDeviceDetailInfoRequest(int request_id, String device_id) {
		super(BaseRequest.Cmd.USER_DEVICE_DETAIL_INFO, request_id);
		body.device_id = device_id;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
	}
}
