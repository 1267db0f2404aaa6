/*
 * Builds a USER_DEVICE_SERVICES_APPLY request holding a device id with a service type and value as
 * plain ints; nothing here checks their range.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserDeviceServicesApplyRequest extends BaseVideoRequest {

	public UserDeviceServicesApplyRequest(int request_id, String device_id, int service_type,
			int service_value) {
		super(BaseRequest.Cmd.USER_DEVICE_SERVICES_APPLY, request_id);
		body.device_id = device_id;
		body.service_type = service_type;
		body.service_value = service_value;
	}

	/**
	 * Set by its initializer after super() returns, so the constructor can fill it.
	 */
	public Body body = new Body();

	private class Body {
		public String device_id;
		public int service_type;
		public int service_value;
	}
}
