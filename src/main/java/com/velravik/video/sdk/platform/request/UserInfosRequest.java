/*
 * Builds a USER_INFOS request with a list of user names and a list of user guids in body; both
 * lists are kept by reference and neither is checked for null.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

import java.util.List;

public class UserInfosRequest extends BaseVideoRequest {

	public UserInfosRequest(int request_id, List<String> user_names, List<String> user_guids) {
		super(BaseRequest.Cmd.USER_INFOS, request_id);
		body.user_names = user_names;
		body.user_guids = user_guids;
	}

	public Body body = new Body();

	private class Body {
		public List<String> user_names;
		public List<String> user_guids;
	}
}
