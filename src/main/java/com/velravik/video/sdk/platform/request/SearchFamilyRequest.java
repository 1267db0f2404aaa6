/*
 * Builds a SEARCH_FAMILY request that carries only a family id in its body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class SearchFamilyRequest extends BaseVideoRequest {

	public SearchFamilyRequest(int request_id, int family_id) {
		super(BaseRequest.Cmd.SEARCH_FAMILY, request_id);
		body.family_id = family_id;
	}

	public Body body = new Body();

	private class Body {
		public int family_id;
	}
}
