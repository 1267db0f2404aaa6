/*
 * Builds a USER_SET_SIGN request whose body carries only the sign_text, unchecked.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserSetSignRequest extends BaseVideoRequest {

	public UserSetSignRequest(int request_id, String sign_text) {
		super(BaseRequest.Cmd.USER_SET_SIGN, request_id);
		body.sign_text = sign_text;
	}

	public Body body = new Body();

	private class Body {
		public String sign_text;
	}
}
