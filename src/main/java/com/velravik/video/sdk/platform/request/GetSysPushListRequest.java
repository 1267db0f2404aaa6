/*
 * Builds a paged system-push-list request for one device id, with paging kept outside the body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetSysPushListRequest extends BaseVideoRequest {

	public GetSysPushListRequest(int request_id, String device_id, int page, int page_size) {
		super(BaseRequest.Cmd.GET_SYS_PUSH_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		body.device_id = device_id;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
	}
}
