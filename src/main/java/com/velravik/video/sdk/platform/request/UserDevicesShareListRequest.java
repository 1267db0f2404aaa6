/*
 * Builds a USER_DEVICES_SHARE_LIST request for a list of device ids, with paging set on the
 * inherited page and page_size fields rather than in body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

import java.util.List;

public class UserDevicesShareListRequest extends BaseVideoRequest {

	public UserDevicesShareListRequest(int request_id, List<String> device_ids, int page,
			int page_size) {
		super(BaseRequest.Cmd.USER_DEVICES_SHARE_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		// The list is kept by reference, so later changes by the caller show up in body.
		body.device_ids = device_ids;
	}

	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}
}
