/*
 * Builds a current-country-code request that has only the command and the request id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetCurrentCountryCodesRequest extends BaseVideoRequest {

	public GetCurrentCountryCodesRequest(int request_id) {
		super(BaseRequest.Cmd.GET_CURRENT_COUNTRY_CODE, request_id);
	}
}
