/*
 * Builds a USER_REG_V2 request; unlike UserRegRequest it takes phone_code first and sends no
 * password, storing the UserType as its getNum() value.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegV2Request extends BaseVideoRequest {

	public UserRegV2Request(int request_id, String phone_code, String user_name, UserType user_type,
			String manufacturer_code) {
		super(BaseRequest.Cmd.USER_REG_V2, request_id);
		body.phone_code = phone_code;
		body.user_name = user_name;
		// Calling getNum() on a null user_type throws NullPointerException before
		// manufacturer_code is set.
		body.user_type = user_type.getNum();
		body.manufacturer_code = manufacturer_code;
	}

	public Body body = new Body();

	private class Body {
		public String phone_code;
		public String user_name;
		public int user_type;
		public String manufacturer_code;
	}
}
