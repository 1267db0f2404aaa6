/*
 * Builds a MY_HOME_DEVICE_LIST request with paging on the inherited fields and the house and area
 * guids in body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class HousesDeviceListRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * The parameter and field are named house_guid, whereas the other home requests here use
     * home_guid.
     */
    public HousesDeviceListRequest(int request_id, String house_guid, String area_guid, int page,
            int page_size) {
        super(BaseRequest.Cmd.MY_HOME_DEVICE_LIST, request_id);
        this.page = page;
        this.page_size = page_size;
        body.house_guid = house_guid;
        body.area_guid = area_guid;
    }

    public class Body {
        String house_guid;
        String area_guid;
    }
}
