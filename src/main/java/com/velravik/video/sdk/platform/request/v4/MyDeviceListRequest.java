/*
 * Builds a MY_DEVICE_LIST request carrying only paging, set on the inherited page and page_size
 * fields.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyDeviceListRequest extends V4BaseRequest {

    public MyDeviceListRequest(int request_id, int page, int page_size) {
        super(BaseRequest.Cmd.MY_DEVICE_LIST, request_id);
        this.page = page;
        this.page_size = page_size;
    }
}
