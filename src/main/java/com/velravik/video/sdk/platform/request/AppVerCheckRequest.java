/*
 * Builds an app version check request with the command APP_VER_CHECK. The device and client
 * software values the caller passes are copied into body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class AppVerCheckRequest extends BaseVideoRequest {

	public AppVerCheckRequest(int request_id, String imei, int client_type, String client_os_ver,
			String client_vender, String client_model, int client_os_type, int client_os_byte,
			String client_soft_ver, int client_soft_ver_no) {
		// BaseVideoRequest's constructor runs here and may set session_key from the logged-in
		// Session before any body field is written.
		super(BaseRequest.Cmd.APP_VER_CHECK, request_id);
		body.imei = imei;
		body.client_type = client_type;
		body.client_os_ver = client_os_ver;
		body.client_vender = client_vender;
		body.client_model = client_model;
		body.client_os_type = client_os_type;
		body.client_os_byte = client_os_byte;
		body.client_soft_ver = client_soft_ver;
		body.client_soft_ver_no = client_soft_ver_no;
	}

	/**
	 * Java runs this initializer after super(...) returns and before the constructor's
	 * assignments, so body is never null when they run.
	 */
	public Body body = new Body();

	private class Body {
		public String imei;
		public int client_type;
		public String client_os_ver;
		public String client_vender;
		public String client_model;
		public int client_os_type;
		public int client_os_byte;
		public String client_soft_ver;
		public int client_soft_ver_no;
	}
}
