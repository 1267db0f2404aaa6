/*
 * Builds the request for the SET_HOME_AREA command by copying a home guid, an area guid and an
 * area name into its body, with no checks on any of them.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetHomeAreaRequest extends V4BaseRequest {

    public Body body = new Body();

    public SetHomeAreaRequest(int request_id, String home_guid, String area_guid,
            String area_name) {
        super(BaseRequest.Cmd.SET_HOME_AREA, request_id);
        body.home_guid = home_guid;
        body.area_guid = area_guid;
        body.area_name = area_name;
    }

    /**
     * This is a non-static inner class, so each Body keeps a reference to the request that
     * encloses it.
     */
    public class Body {
        String home_guid;
        String area_guid;
        String area_name;
    }
}
