/*
 * Builds a scene-list request that has only the command and the request id.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetSceneListRequest extends BaseVideoRequest {

	public GetSceneListRequest(int request_id) {
		super(BaseRequest.Cmd.GET_SCENE_LIST, request_id);
	}
}
