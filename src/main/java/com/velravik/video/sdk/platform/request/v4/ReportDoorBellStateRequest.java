/*
 * Builds a V4_REPORT_DOORBELL_STATE request tying a push_id and user_id to a report_state int; the
 * state is passed unchecked.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ReportDoorBellStateRequest extends V4BaseRequest {

    public Body body = new Body();

    public ReportDoorBellStateRequest(int request_id, String push_id, String user_id,
            int report_state) {
        super(BaseRequest.Cmd.V4_REPORT_DOORBELL_STATE, request_id);
        body.push_id = push_id;
        body.user_id = user_id;
        body.report_state = report_state;
    }

    public class Body {
        String push_id;
        String user_id;
        int report_state;
    }
}
