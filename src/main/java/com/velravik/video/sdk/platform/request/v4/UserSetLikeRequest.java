/*
 * Builds the V4_USER_SET_LIKE request for one device; the int is_like flag is stored exactly as
 * passed, with no range check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserSetLikeRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserSetLikeRequest(int request_id, String device_id, int is_like) {
        super(BaseRequest.Cmd.V4_USER_SET_LIKE, request_id);
        body.device_id = device_id;
        body.is_like = is_like;
    }

    public class Body {
        String device_id;
        int is_like;
    }
}
