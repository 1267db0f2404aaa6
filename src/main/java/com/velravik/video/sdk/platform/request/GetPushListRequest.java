/*
 * Builds a paged push-list request for one device id, with paging kept outside the body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetPushListRequest extends BaseVideoRequest {

	public GetPushListRequest(int request_id, String device_id, int page, int page_size) {
		super(BaseRequest.Cmd.GET_PUSH_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		body.device_id = device_id;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
	}
}
