/*
 * Builds a GET_DEVICE_CMD request whose body holds only a device id list, kept by the caller's
 * reference, with no paging fields set.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class GetDeviceCmdRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceCmdRequest(int request_id, List<String> device_ids) {
        super(BaseRequest.Cmd.GET_DEVICE_CMD, request_id);
        body.device_ids = device_ids;
    }

    public class Body {
        List<String> device_ids;
    }
}
