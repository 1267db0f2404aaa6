/*
 * Builds the V4_USER_DEVICE_DETAIL_INFO request. Its body holds only the unchecked device id, and
 * the request id goes to the superclass.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserDeviceDetailInfoRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserDeviceDetailInfoRequest(int request_id, String device_id) {
        super(BaseRequest.Cmd.V4_USER_DEVICE_DETAIL_INFO, request_id);
        body.device_id = device_id;
    }

    public class Body {
        String device_id;
    }
}
