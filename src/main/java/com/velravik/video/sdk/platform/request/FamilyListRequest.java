/*
 * Builds a family-list request that has only the command and the request id, with no body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class FamilyListRequest extends BaseVideoRequest {

	public FamilyListRequest(int request_id) {
		super(BaseRequest.Cmd.FAMILY_LIST, request_id);
	}
}
