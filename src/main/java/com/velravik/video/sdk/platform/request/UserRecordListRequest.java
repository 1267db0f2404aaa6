/*
 * Builds a USER_RECORD_LIST request: page and page_size go on the inherited fields, while the
 * device id, channel number and start_time go into body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserRecordListRequest extends BaseVideoRequest {

	public UserRecordListRequest(int request_id, String device_id, int chan_no, long start_time,
			int page, int page_size) {
		super(BaseRequest.Cmd.USER_RECORD_LIST, request_id);
		this.page = page;
		this.page_size = page_size;
		body.device_id = device_id;
		body.chan_no = chan_no;
		body.start_time = start_time;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int chan_no;
		public long start_time;
	}
}
