/*
 * Builds a V4_PUSH_SET_READ request naming one push by its push_id string in body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class PushSetReadRequest extends V4BaseRequest {

    public Body body = new Body();

    public PushSetReadRequest(int request_id, String push_id) {
        super(BaseRequest.Cmd.V4_PUSH_SET_READ, request_id);
        body.push_id = push_id;
    }

    public class Body {
        String push_id;
    }
}
