/*
 * Builds a request that files an issue. It collects a service type, contact details, the issue
 * text, affected device ids, and app, phone and network details into one body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

import java.util.List;

public class IssueAddRequest extends BaseVideoRequest {

	public IssueAddRequest(int request_id, int servicetype_id, String name, String email,
			String mobile, String content, List<String> device_ids, int app_type, String app_imei,
			String phone_brand, String phone_model, String os_version, String app_version,
			String ip_addr, String network_mask, String router, String dns, String net_type,
			String other_info) {
		super(BaseRequest.Cmd.ISSUE_ADD, request_id);
		// Each argument is copied into the body field of the same name, and nothing is checked or
		// changed. A null string stays null, and device_ids is stored by reference, so later edits
		// by the caller show in the request.
		body.servicetype_id = servicetype_id;
		body.name = name;
		body.email = email;
		body.mobile = mobile;
		body.content = content;
		body.device_ids = device_ids;
		body.app_type = app_type;
		body.app_imei = app_imei;
		body.phone_brand = phone_brand;
		body.phone_model = phone_model;
		body.os_version = os_version;
		body.app_version = app_version;
		body.ip_addr = ip_addr;
		body.network_mask = network_mask;
		body.router = router;
		body.dns = dns;
		body.net_type = net_type;
		body.other_info = other_info;
	}

	public Body body = new Body();

	/**
	 * The fields mirror the constructor parameters one for one, so adding a field here needs a
	 * matching parameter and assignment above.
	 */
	private class Body {
		public int servicetype_id;
		public String name;
		public String email;
		public String mobile;
		public String content;
		public List<String> device_ids;
		public int app_type;
		public String app_imei;
		public String phone_brand;
		public String phone_model;
		public String os_version;
		public String app_version;
		public String ip_addr;
		public String network_mask;
		public String router;
		public String dns;
		public String net_type;
		public String other_info;
	}
}
