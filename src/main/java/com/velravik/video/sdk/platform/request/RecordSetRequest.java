/*
 * Builds a RECORD_SET request that carries a device id and a total day count.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class RecordSetRequest extends BaseVideoRequest {

	public RecordSetRequest(int request_id, String device_id, int total_days) {
		super(BaseRequest.Cmd.RECORD_SET, request_id);
		body.device_id = device_id;
		body.total_days = total_days;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int total_days;
	}
}
