/*
 * Builds a SEARCH_HOME request whose body field is home_id, not the home_guid used by the other
 * home requests here.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SearchHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    public SearchHomeRequest(int request_id, String home_id) {
        super(BaseRequest.Cmd.SEARCH_HOME, request_id);
        body.home_id = home_id;
    }

    public class Body {
        String home_id;
    }
}
