/*
 * Builds a MY_UNION_HOME_DEVICE_LIST request with paging on the inherited page and page_size
 * fields and one home_guid in body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class MyUnionHomeDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    public MyUnionHomeDeviceListRequest(int request_id, String home_guid, int page, int page_size) {
        super(BaseRequest.Cmd.MY_UNION_HOME_DEVICE_LIST, request_id);
        this.page = page;
        this.page_size = page_size;
        body.home_guid = home_guid;
    }

    public class Body {
        String home_guid;
    }
}
