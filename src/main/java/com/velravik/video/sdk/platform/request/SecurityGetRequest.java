/*
 * Builds a security-get request that has only the command and the request id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class SecurityGetRequest extends BaseVideoRequest {

	public SecurityGetRequest(int request_id) {
		super(BaseRequest.Cmd.SECURITY_GET, request_id);
	}
}
