/*
 * Packs a device id and a new like_name into body for a USER_DEVICE_EDIT request; the command and
 * request_id go to BaseVideoRequest.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserDeviceEditRequest extends BaseVideoRequest {

	public UserDeviceEditRequest(int request_id, String device_id, String like_name) {
		super(BaseRequest.Cmd.USER_DEVICE_EDIT, request_id);
		body.device_id = device_id;
		body.like_name = like_name;
	}

	/**
	 * This initializer runs right after super() returns and before the constructor's own
	 * statements, so body is never null when they assign to it.
	 */
	public Body body = new Body();

	private class Body {
		public String device_id;
		public String like_name;
	}
}
