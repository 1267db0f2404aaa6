/*
 * Builds the UserDeviceShare request. The body holds a list of share entries, and the constructor
 * adds exactly one, pairing the device id with a user name and the given action code.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareRequest extends BaseVideoRequest {
	public UserDeviceShareRequest(int service_id, String device_id,
			String user_name, int action) {
		super("UserDeviceShare", service_id);

		Share share = new Share();
		share.device_id = device_id;
		share.user_name = user_name;
		share.action = action;
		body.shares.add(share);
	}

	public Body body = new Body();

	private class Body {
		public List<Share> shares = new ArrayList<Share>();
	}

	private class Share {
		public String device_id;
		public String user_name;
		public int action;
	}
}
