/*
 * Builds the V4_VERIFY_USER_NAME request from a phone code, a user name, a verification code and a
 * verify type, sending the type as an int.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;

public class VerifyUserNameRequest extends V4BaseRequest {

    public Body body = new Body();

    public VerifyUserNameRequest(int request_id, String phone_code, String user_name,
            String verification_code, VerifyType verify_type) {
        super(BaseRequest.Cmd.V4_VERIFY_USER_NAME, request_id);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        // A null verify_type throws NullPointerException here. The body stores the int from
        // getValue, not the enum itself.
        body.verify_type = verify_type.getValue();
    }

    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        int verify_type;
    }
}
