/*
 * Builds the V4_USER_DEVICE_EDIT request, pairing a device id with the new like_name in its body.
 * Both Strings are stored unchanged, nulls included.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceEditRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserDeviceEditRequest(int request_id, String device_id, String like_name) {
        super(BaseRequest.Cmd.V4_USER_DEVICE_EDIT, request_id);
        body.device_id = device_id;
        body.like_name = like_name;
    }

    public class Body {
        String device_id;
        String like_name;
    }
}
