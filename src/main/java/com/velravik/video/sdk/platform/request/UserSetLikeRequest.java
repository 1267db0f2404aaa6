/*
 * Builds a USER_SET_LIKE request for one device, with is_like sent as a plain int rather than a
 * boolean and passed unchecked.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserSetLikeRequest extends BaseVideoRequest {

	public UserSetLikeRequest(int request_id, String device_id, int is_like) {
		super(BaseRequest.Cmd.USER_SET_LIKE, request_id);
		body.device_id = device_id;
		body.is_like = is_like;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int is_like;
	}
}
