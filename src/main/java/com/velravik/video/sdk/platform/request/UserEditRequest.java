/*
 * Builds a USER_EDIT request whose body holds only the new user_pass, stored as given.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserEditRequest extends BaseVideoRequest {

	public UserEditRequest(int request_id, String user_pass) {
		super(BaseRequest.Cmd.USER_EDIT, request_id);
		body.user_pass = user_pass;
	}

	public Body body = new Body();

	private class Body {
		public String user_pass;
	}
}
