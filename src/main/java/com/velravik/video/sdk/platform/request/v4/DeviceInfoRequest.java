/*
 * Builds a V4_DEVICE_INFO request with the same shape as DeviceCheckIsAddedRequest, a device id
 * list in body plus paging on inherited fields, under a different command.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.List;

public class DeviceInfoRequest extends V4BaseRequest {

    public Body body = new Body();

    public DeviceInfoRequest(int request_id, List<String> device_ids, int page, int page_size) {
        super(BaseRequest.Cmd.V4_DEVICE_INFO, request_id);
        this.page = page;
        this.page_size = page_size;
        body.device_ids = device_ids;
    }

    public class Body {
        List<String> device_ids;
    }
}
