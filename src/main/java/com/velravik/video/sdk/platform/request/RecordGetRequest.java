/*
 * Builds a RECORD_GET request that carries only a device id in its body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class RecordGetRequest extends BaseVideoRequest {

	public RecordGetRequest(int request_id, String device_id) {
		super(BaseRequest.Cmd.RECORD_GET, request_id);
		body.device_id = device_id;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
	}
}
