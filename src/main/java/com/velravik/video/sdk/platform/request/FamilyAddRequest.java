/*
 * Builds a request that creates a family with the given name, sent under FAMILY_ADD.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyAddRequest extends BaseVideoRequest {

	public FamilyAddRequest(int request_id, String name) {
		super(BaseRequest.Cmd.FAMILY_ADD, request_id);
		body.name = name;
	}

	public Body body = new Body();

	private class Body {
		public String name;
	}
}
