/*
 * Builds a request that marks one system push as read by its integer id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class SysPushSetReadRequest extends BaseVideoRequest {

	public SysPushSetReadRequest(int request_id, int id) {
		super(BaseRequest.Cmd.SYS_PUSH_SET_READ, request_id);
		body.id = id;
	}

	public Body body = new Body();

	private class Body {
		public int id;
	}
}
