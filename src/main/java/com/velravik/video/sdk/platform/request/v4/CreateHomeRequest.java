/*
 * Builds a CREATE_HOME request with a home name and a single location string built from a Point.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class CreateHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * A null point throws NullPointerException; the coordinates use Java's default string
     * conversion of whatever the two getters return.
     */
    public CreateHomeRequest(int request_id, String home_name, Point point) {
        super(BaseRequest.Cmd.CREATE_HOME, request_id);
        body.home_name = home_name;
        // "longitude,latitude", the form Session.listHomeV4 reads back.
        body.home_location = point.getLongitude() + "," + point.getLatitude();
    }

    public class Body {
        String home_name;
        String home_location;
    }
}
