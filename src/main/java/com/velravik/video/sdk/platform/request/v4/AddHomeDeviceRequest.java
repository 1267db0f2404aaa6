/*
 * Builds an ADD_HOME_DEVICE request on V4BaseRequest that places one device into a home and area,
 * with all three ids held in body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class AddHomeDeviceRequest extends V4BaseRequest {

    /**
     * Initialized before the constructor body runs, so the assignments after super() find it
     * non-null.
     */
    public Body body = new Body();

    public AddHomeDeviceRequest(int request_id, String home_guid, String device_id,
            String area_guid) {
        super(BaseRequest.Cmd.ADD_HOME_DEVICE, request_id);
        body.home_guid = home_guid;
        body.device_id = device_id;
        body.area_guid = area_guid;
    }

    /**
     * Body is public, but its fields are package-private, so code outside this package can reach
     * body but not its fields.
     */
    public class Body {
        String home_guid;
        String device_id;
        String area_guid;
    }
}
