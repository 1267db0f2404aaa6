/*
 * Builds a paged request for the device states in one scene, given by scene id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetSceneDeviceStateRequest extends BaseVideoRequest {

	public GetSceneDeviceStateRequest(int request_id, String scene_id, int page, int page_size) {
		super(BaseRequest.Cmd.GET_SCENE_DEVICE_STATE, request_id);
		this.page = page;
		this.page_size = page_size;
		body.scene_id = scene_id;
	}

	public Body body = new Body();

	private class Body {
		public String scene_id;
	}
}
