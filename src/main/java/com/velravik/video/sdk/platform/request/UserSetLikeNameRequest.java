/*
 * Builds a USER_SET_LIKE_NAME request whose body holds only the like_name; unlike
 * UserDeviceEditRequest it names no device.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserSetLikeNameRequest extends BaseVideoRequest {

	public UserSetLikeNameRequest(int request_id, String like_name) {
		super(BaseRequest.Cmd.USER_SET_LIKE_NAME, request_id);
		body.like_name = like_name;
	}

	public Body body = new Body();

	private class Body {
		public String like_name;
	}
}
