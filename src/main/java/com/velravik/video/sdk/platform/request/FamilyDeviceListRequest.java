/*
 * Builds a paged request listing a family's devices. The family id goes in the body, while paging
 * uses inherited fields.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyDeviceListRequest extends BaseVideoRequest {

	public FamilyDeviceListRequest(int request_id, int family_id, int page, int page_size) {
		super(BaseRequest.Cmd.FAMILY_DEVICE_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		body.family_id = family_id;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
	}
}
