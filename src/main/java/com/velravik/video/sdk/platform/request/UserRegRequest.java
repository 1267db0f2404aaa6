/*
 * Builds a USER_REG request with name, password, user type, manufacturer code and phone code in
 * body; the UserType enum is stored as its getNum() value.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegRequest extends BaseVideoRequest {

	public UserRegRequest(int request_id, String user_name, String user_pass, UserType user_type,
			String manufacturer_code, String phone_code) {
		super(BaseRequest.Cmd.USER_REG, request_id);
		body.user_name = user_name;
		body.user_pass = user_pass;
		// A null user_type throws NullPointerException here, with user_name and user_pass already
		// set on body.
		body.user_type = user_type.getNum();
		body.manufacturer_code = manufacturer_code;
		body.phone_code = phone_code;
	}

	public Body body = new Body();

	private class Body {
		public String user_name;
		public String user_pass;
		public int user_type;
		public String manufacturer_code;
		public String phone_code;
	}
}
