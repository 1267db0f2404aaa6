/*
 * Builds a USER_FORGOT_PASSWORD request with the user name and phone code in body;
 * UserForgetPwdCheckRequest carries the same two fields plus a verification code and password.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserForgetPwdRequest extends BaseVideoRequest {

	public UserForgetPwdRequest(int request_id, String user_name, String phone_code) {
		super(BaseRequest.Cmd.USER_FORGOT_PASSWORD, request_id);
		body.user_name = user_name;
		body.phone_code = phone_code;
	}

	public Body body = new Body();

	private class Body {
		public String user_name;
		public String phone_code;
	}
}
