/*
 * Builds a SET_SCENE request that carries only the scene id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class SetSceneRequest extends BaseVideoRequest {

	public SetSceneRequest(int request_id, String scene_id) {
		super(BaseRequest.Cmd.SET_SCENE, request_id);
		body.scene_id = scene_id;
	}

	public Body body = new Body();

	private class Body {
		public String scene_id;
	}
}
