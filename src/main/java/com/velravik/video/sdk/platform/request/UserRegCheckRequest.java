/*
 * Builds a USER_REG_CHECK request pairing a user name and phone code with a verification code in
 * body; unlike UserRegRequest it carries no password.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserRegCheckRequest extends BaseVideoRequest {

	public UserRegCheckRequest(int request_id, String user_name, String verification_code,
			String phone_code) {
		super(BaseRequest.Cmd.USER_REG_CHECK, request_id);
		body.user_name = user_name;
		body.verification_code = verification_code;
		body.phone_code = phone_code;
	}

	public Body body = new Body();

	private class Body {
		public String user_name;
		public String verification_code;
		public String phone_code;
	}
}
