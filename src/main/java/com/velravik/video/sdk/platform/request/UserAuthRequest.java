/*
 * Builds the UserAuth request. The parent carries the command name and service id, a session key
 * is derived from the user name and password, and the body holds the app type number, language and
 * location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;

public class UserAuthRequest extends BaseVideoRequest {

	public UserAuthRequest(int service_id, String user_name, String user_pass,
			String app_did, AppType app_type, String app_lang, String location) {
		super("UserAuth",service_id);
		this.session_key = createSessionKey(user_name, user_pass);
		setAppDid(app_did);
		// A null language or location is sent as an empty string.
		if (app_lang == null) {
			app_lang = "";
		}
		if (location == null) {
			location = "";
		}
		body.app_type = app_type.getNum();
		body.app_lang = app_lang;
		body.location = location;
	}

	public Body body = new Body();

	private class Body {
		public int app_type;
		public String app_lang;
		public String location;
	}
}
