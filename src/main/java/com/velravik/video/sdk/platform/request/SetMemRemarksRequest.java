/*
 * Builds a request that sets a family member's remark.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class SetMemRemarksRequest extends BaseVideoRequest {

	/**
	 * remark comes before uid in the parameter list, the reverse of FamilyDelMemberRequest's
	 * order, so callers must pass them in this order.
	 */
	public SetMemRemarksRequest(int request_id, int family_id, String remark, String uid) {
		super(BaseRequest.Cmd.SET_MEM_REMARKS, request_id);
		body.family_id = family_id;
		body.remark = remark;
		body.uid = uid;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String remark;
		public String uid;
	}
}
