/*
 * Builds a VERIFY_USER_NAME request with phone code, user name, verification code and verify_type
 * in body; verify_type is a raw int, not an enum like the UserType the registration requests use.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class VerifyUserNameRequest extends BaseVideoRequest {

	public VerifyUserNameRequest(int request_id, String phone_code, String user_name,
			String verification_code, int verify_type) {
		super(BaseRequest.Cmd.VERIFY_USER_NAME, request_id);
		body.phone_code = phone_code;
		body.user_name = user_name;
		body.verification_code = verification_code;
		body.verify_type = verify_type;
	}

	public Body body = new Body();

	private class Body {
		public String phone_code;
		public String user_name;
		public String verification_code;
		public int verify_type;
	}
}
