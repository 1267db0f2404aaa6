/*
 * Builds a request that marks one push message as read, identified by its integer message id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class PushSetReadRequest extends BaseVideoRequest {

	public PushSetReadRequest(int request_id, int msg_id) {
		super(BaseRequest.Cmd.PUSH_SET_READ, request_id);
		body.msg_id = msg_id;
	}

	public Body body = new Body();

	private class Body {
		public int msg_id;
	}
}
