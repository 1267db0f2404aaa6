/*
 * Builds a REMOVE_HOME request whose body carries just the home_guid.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RemoveHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    public RemoveHomeRequest(int request_id, String home_guid) {
        super(BaseRequest.Cmd.REMOVE_HOME, request_id);
        body.home_guid = home_guid;
    }

    public class Body {
        String home_guid;
    }
}
