/*
 * Builds the UserRegCheckV2 request, copying the phone code, user name, password and verification
 * code into its private body unchanged, nulls included.
 */
package com.velravik.video.sdk.platform.request;

public class UserRegCheckV2Request extends BaseVideoRequest {
	public UserRegCheckV2Request(int service_id, String phoneCode,
			String user_name, String user_pass, String verification_code) {
		super("UserRegCheckV2",service_id);
		this.body.phone_code = phoneCode;
		this.body.user_name = user_name;
		this.body.verification_code = verification_code;
		this.body.user_pass = user_pass;
	}

	private Body body = new Body();

	public class Body {
		String phone_code;
		String user_name;
		String user_pass;
		String verification_code;
	}
}
