/*
 * Builds a "UserRegCheckV2" request: the constructor hands the command name and request id to the
 * base class, then copies the phone code, user name, verification code and password into the
 * nested body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserRegCheckRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserRegCheckRequest(int request_id, String phoneCode, String userName, String verifyCode, String userPass) {
        super("UserRegCheckV2", request_id);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verifyCode;
        body.user_pass = userPass;
    }

    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
    }
}
