/*
 * Builds a paged PUSH_MSG_ADV_LIST request naming a center device id and a device id, with paging
 * kept outside the body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class PushMsgAdvListRequest extends BaseVideoRequest {

	public PushMsgAdvListRequest(int request_id, String center_device_id, String device_id, int page,
			int page_size) {
		super(BaseRequest.Cmd.PUSH_MSG_ADV_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		body.center_device_id = center_device_id;
		body.device_id = device_id;
	}

	public Body body = new Body();

	private class Body {
		public String center_device_id;
		public String device_id;
	}
}
