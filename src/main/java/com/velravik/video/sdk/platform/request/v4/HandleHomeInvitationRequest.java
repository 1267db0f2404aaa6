/*
 * Builds a HANDLE_HOME_INVITATION request with the home_guid and the InvitationAction's getValue()
 * int in body; unlike HandleHomeApplycationRequest it names no user.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;

public class HandleHomeInvitationRequest extends V4BaseRequest {

    public Body body = new Body();

    public HandleHomeInvitationRequest(int request_id, String home_guid, InvitationAction action) {
        super(BaseRequest.Cmd.HANDLE_HOME_INVITATION, request_id);
        body.home_guid = home_guid;
        // A null action fails here with NullPointerException.
        body.action = action.getValue();
    }

    public class Body {
        String home_guid;
        int action;
    }
}
