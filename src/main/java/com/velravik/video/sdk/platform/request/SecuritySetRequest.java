/*
 * Builds a security-set request with a numeric security type and a body string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.SecurityType;

public class SecuritySetRequest extends BaseVideoRequest {

	public SecuritySetRequest(int request_id, SecurityType type, String security_body) {
		super(BaseRequest.Cmd.SECURITY_SET, request_id);
		// The type is reduced to its number through getNum(). A null type throws
		// NullPointerException, unlike the null-tolerant conversion in GetPosInfoRequest.
		body.security_type = type.getNum();
		body.security_body = security_body;
	}

	public Body body = new Body();

	private class Body {
		public int security_type;
		public String security_body;
	}
}
