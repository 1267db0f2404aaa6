/*
 * Builds a request that adds a member to a family, using a name, email, phone code and remark.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyAddMemberRequest extends BaseVideoRequest {

	public FamilyAddMemberRequest(int request_id, int family_id, String user_name, String email,
			String phone_code, String remark) {
		super(BaseRequest.Cmd.FAMLIY_ADD_MEMBER, request_id);
		body.family_id = family_id;
		// All the strings pass through unchanged, and a null stays null in the body.
		body.user_name = user_name;
		body.email = email;
		body.phone_code = phone_code;
		body.remark = remark;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
		public String user_name;
		public String email;
		public String phone_code;
		public String remark;
	}
}
