/*
 * Builds a USER_GET_LIKE request that carries only paging, set on the inherited page and page_size
 * fields; it declares no body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserGetLikeRequest extends BaseVideoRequest {

	public UserGetLikeRequest(int request_id, int page, int page_size) {
		super(BaseRequest.Cmd.USER_GET_LIKE, request_id);
		this.page = page;
		this.page_size = page_size;
	}
}
