/*
 * Builds a USER_DEVICE_LIST request: paging goes on the inherited page and page_size fields, and
 * only the numeric form of the GetType goes into body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.GetType;

public class UserDeviceListRequest extends BaseVideoRequest {

	public UserDeviceListRequest(int request_id, GetType get_type, int page, int page_size) {
		super(BaseRequest.Cmd.USER_DEVICE_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		// A null get_type throws NullPointerException here, after super() has already run.
		body.get_type = get_type.getNum();
	}

	public Body body = new Body();

	private class Body {
		public int get_type;
	}
}
