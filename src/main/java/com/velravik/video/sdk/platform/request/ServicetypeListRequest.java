/*
 * Builds a service-type-list request whose body holds a single int query_service value.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class ServicetypeListRequest extends BaseVideoRequest {

	public ServicetypeListRequest(int request_id, int query_service) {
		super(BaseRequest.Cmd.SERVICE_TYPE_LIST, request_id);
		body.query_service = query_service;
	}

	public Body body = new Body();

	private class Body {
		public int query_service;
	}
}
