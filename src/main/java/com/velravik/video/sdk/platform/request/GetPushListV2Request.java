/*
 * Builds a push-list request for one device. Unlike the paged requests, it sets no page fields and
 * puts a time range and a size in the body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetPushListV2Request extends BaseVideoRequest {

	public GetPushListV2Request(int request_id, String device_id, long start_time, long end_time,
			int size) {
		super(BaseRequest.Cmd.GET_PUSH_LIST_V2, request_id);
		body.device_id = device_id;
		body.start_time = start_time;
		body.end_time = end_time;
		body.size = size;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public long start_time;
		public long end_time;
		public int size;
	}
}
