/*
 * Builds a DEL_HOME_MEMBER request that names the home and the member's user_guid, both held in
 * body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class DelHomeMemberRequest extends V4BaseRequest {

    public Body body = new Body();

    public DelHomeMemberRequest(int request_id, String home_guid, String user_guid) {
        super(BaseRequest.Cmd.DEL_HOME_MEMBER, request_id);
        body.home_guid = home_guid;
        body.user_guid = user_guid;
    }

    public class Body {
        String home_guid;
        String user_guid;
    }
}
