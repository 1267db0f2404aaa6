/*
 * Builds a USER_DEVICE_GET_RECORD_INFO request for one device channel at one play time, with all
 * three values stored in body as given.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserDeviceGetRecordInfoRequest extends BaseVideoRequest {

	/**
	 * play_time is taken as a long, so the caller's value reaches body without narrowing.
	 */
	public UserDeviceGetRecordInfoRequest(int request_id, String device_id, int chan_no,
			long play_time) {
		super(BaseRequest.Cmd.USER_DEVICE_GET_RECORD_INFO, request_id);
		body.device_id = device_id;
		body.chan_no = chan_no;
		body.play_time = play_time;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int chan_no;
		public long play_time;
	}
}
