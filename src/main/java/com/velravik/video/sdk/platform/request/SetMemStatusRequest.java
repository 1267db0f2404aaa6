/*
 * Builds a request that sets a family member's status, identified by family id and uid.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

public class SetMemStatusRequest extends BaseVideoRequest {

	public SetMemStatusRequest(int request_id, int family_id, String uid, FamilyMemberStatus status) {
		super(BaseRequest.Cmd.SET_MEM_STATUS, request_id);
		body.family_id = family_id;
		body.uid = uid;
		// The status enum is stored as its number. A null status throws NullPointerException.
		body.status = status.getNum();
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String uid;
		public int status;
	}
}
