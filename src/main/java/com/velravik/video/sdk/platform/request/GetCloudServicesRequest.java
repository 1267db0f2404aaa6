/*
 * Builds a cloud-services request that has only the command and the request id, with no body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetCloudServicesRequest extends BaseVideoRequest {

	public GetCloudServicesRequest(int request_id) {
		super(BaseRequest.Cmd.GET_CLOUD_SERVICES, request_id);
	}
}
