/*
 * Builds a request that sets a device's suspend level.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.SuspendLevel;

public class SetSuspendLevelRequest extends BaseVideoRequest {

	public SetSuspendLevelRequest(int request_id, String device_id, SuspendLevel level) {
		super(BaseRequest.Cmd.SET_SUSPEND_LEVEL, request_id);
		body.device_id = device_id;
		// The level is stored as its number from getNum(). A null level throws
		// NullPointerException.
		body.suspend = level.getNum();
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int suspend;
	}
}
