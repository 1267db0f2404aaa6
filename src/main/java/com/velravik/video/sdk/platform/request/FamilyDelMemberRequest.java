/*
 * Builds a request that removes the member with the given uid from a family, identified by family
 * id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyDelMemberRequest extends BaseVideoRequest {

	public FamilyDelMemberRequest(int request_id, int family_id, String uid) {
		super(BaseRequest.Cmd.FAMLIY_DEL_MEMBER, request_id);
		body.family_id = family_id;
		body.uid = uid;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String uid;
	}
}
