/*
 * Builds a request for the state of several devices. The id list is stored by reference in the
 * body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

import java.util.List;

public class QueryDeviceStateRequest extends BaseVideoRequest {

	public QueryDeviceStateRequest(int request_id, List<String> device_ids) {
		super(BaseRequest.Cmd.QUERY_DEVICES_STATE, request_id);
		body.device_ids = device_ids;
	}

	public Body body = new Body();

	private class Body {
		public List<String> device_ids;
	}
}
