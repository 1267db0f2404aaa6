/*
 * Builds a USER_SET_PHOTO request whose body holds the photo_url string exactly as given.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserSetPhotoRequest extends BaseVideoRequest {

	public UserSetPhotoRequest(int request_id, String photo_url) {
		super(BaseRequest.Cmd.USER_SET_PHOTO, request_id);
		body.photo_url = photo_url;
	}

	public Body body = new Body();

	private class Body {
		public String photo_url;
	}
}
