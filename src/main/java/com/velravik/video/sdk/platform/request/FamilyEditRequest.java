/*
 * Builds a request that renames a family, carrying the family id and the new name.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyEditRequest extends BaseVideoRequest {

	public FamilyEditRequest(int request_id, int family_id, String name) {
		super(BaseRequest.Cmd.FAMILY_EDIT, request_id);
		body.family_id = family_id;
		body.name = name;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String name;
	}
}
