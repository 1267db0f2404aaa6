package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.ConfirmAction;

public class FamilyConfirmMemberRequest extends BaseVideoRequest {

	public FamilyConfirmMemberRequest(int request_id, int family_id, String uid, ConfirmAction action) {
		super(BaseRequest.Cmd.FAMLIY_CONFIRM_MEMBER, request_id);
		body.family_id = family_id;
		body.uid = uid;
		// Session does not check action, so a null action leaves the field out.
		body.action = action == null ? null : action.getNum();
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String uid;
		public Integer action;
	}
}
