/*
 * Builds the SET_MEM_REMARKS request, which carries a home guid, the remark text and the guid of
 * the user the remark applies to.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetMemRemarkRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * remark comes before user_guid here. Swapping those two Strings still compiles but sends the
     * values in the wrong fields.
     */
    public SetMemRemarkRequest(int request_id, String home_guid, String remark, String user_guid) {
        super(BaseRequest.Cmd.SET_MEM_REMARKS, request_id);
        body.home_guid = home_guid;
        body.remark = remark;
        body.user_guid = user_guid;
    }

    public class Body {
        String home_guid;
        String remark;
        String user_guid;
    }
}
