/*
 * Builds a HANDLE_HOME_APPLYCATION request that names a home and a user and carries an
 * ApplycationAction converted to its getValue() int.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;

public class HandleHomeApplycationRequest extends V4BaseRequest {

    public Body body = new Body();

    public HandleHomeApplycationRequest(int request_id, String home_guid, String user_guid,
            ApplycationAction action) {
        super(BaseRequest.Cmd.HANDLE_HOME_APPLYCATION, request_id);
        body.home_guid = home_guid;
        body.user_guid = user_guid;
        // A null action throws NullPointerException here, after both guids are already set on
        // body.
        body.action = action.getValue();
    }

    public class Body {
        String home_guid;
        String user_guid;
        int action;
    }
}
