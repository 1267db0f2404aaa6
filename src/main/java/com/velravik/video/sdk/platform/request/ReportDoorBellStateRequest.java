/*
 * Builds a request that reports a doorbell state for one push id and user id, with the state as a
 * plain int.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class ReportDoorBellStateRequest extends BaseVideoRequest {

	public ReportDoorBellStateRequest(int request_id, String push_id, String user_id,
			int report_state) {
		super(BaseRequest.Cmd.REPORT_DOORBELL_STATE, request_id);
		body.push_id = push_id;
		body.user_id = user_id;
		body.report_state = report_state;
	}

	public Body body = new Body();

	private class Body {
		public String push_id;
		public String user_id;
		public int report_state;
	}
}
