/*
 * Builds a USER_INFO request whose body names one user_name; UserInfosRequest takes lists instead.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserInfoRequest extends BaseVideoRequest {

	public UserInfoRequest(int request_id, String user_name) {
		super(BaseRequest.Cmd.USER_INFO, request_id);
		body.user_name = user_name;
	}

	public Body body = new Body();

	private class Body {
		public String user_name;
	}
}
