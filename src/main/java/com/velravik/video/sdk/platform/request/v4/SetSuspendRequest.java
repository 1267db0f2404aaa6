/*
 * Builds the SET_SUSPEND request from a device id and an int suspend value; the value is stored
 * without any range check.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetSuspendRequest extends V4BaseRequest {

    public Body body = new Body();

    public SetSuspendRequest(int request_id, String device_id, int suspend) {
        super(BaseRequest.Cmd.SET_SUSPEND, request_id);
        body.device_id = device_id;
        body.suspend = suspend;
    }

    /**
     * suspend is a primitive int, so it reads as 0 if it has not been set.
     */
    public class Body {
        String device_id;
        int suspend;
    }
}
