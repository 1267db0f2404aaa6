/*
 * Builds a USER_LOGOUT request with no body, only the command and request_id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserLogoutRequest extends BaseVideoRequest {

	public UserLogoutRequest(int request_id) {
		super(BaseRequest.Cmd.USER_LOGOUT, request_id);
	}
}
