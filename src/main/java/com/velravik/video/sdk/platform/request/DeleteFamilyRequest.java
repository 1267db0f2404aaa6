/*
 * Builds a request that deletes a family, tagged with the FAMILT_DEL command and the request id,
 * and carrying only the family id in its body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class DeleteFamilyRequest extends BaseVideoRequest {

	public DeleteFamilyRequest(int request_id, int family_id) {
		super(BaseRequest.Cmd.FAMILT_DEL, request_id);
		body.family_id = family_id;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
	}
}
