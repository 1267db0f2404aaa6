/*
 * Builds a paged country-code request. It sets only the inherited paging fields and has no body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetCountryCodesRequest extends BaseVideoRequest {

	public GetCountryCodesRequest(int request_id, int page, int page_size) {
		super(BaseRequest.Cmd.GET_COUNTRY_CODES, request_id);
		this.page = page;
		this.page_size = page_size;
	}
}
