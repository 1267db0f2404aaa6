/*
 * Builds a request that removes the cloud service from one device channel, given by device id and
 * channel number.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class UserDelCloudServiceRequest extends BaseVideoRequest {

	public UserDelCloudServiceRequest(int request_id, String device_id, int chan_no) {
		super(BaseRequest.Cmd.USER_DEL_CLOUD_SERVICE, request_id);
		body.device_id = device_id;
		body.chan_no = chan_no;
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int chan_no;
	}
}
