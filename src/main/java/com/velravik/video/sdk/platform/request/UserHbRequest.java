/*
 * Builds a USER_HB request that carries only the command and request_id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserHbRequest extends BaseVideoRequest {

	public UserHbRequest(int request_id) {
		super(BaseRequest.Cmd.USER_HB, request_id);
	}
}
