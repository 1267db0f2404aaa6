/*
 * Builds the V4_USER_REG request from a phone code, a user name, a registration type and a
 * manufacturer code, keeping the type as its int value.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;

public class UserRegistRequest extends V4BaseRequest {

    public Body body = new Body();

    public UserRegistRequest(int request_id, String phone_code, String user_name,
            UserRegistType regist_type, String manufacturer_code) {
        super(BaseRequest.Cmd.V4_USER_REG, request_id);
        body.phone_code = phone_code;
        body.user_name = user_name;
        // Only the int from getValue is stored. A null regist_type throws NullPointerException
        // here, after the first two body fields are already set.
        body.regist_type = regist_type.getValue();
        body.manufacturer_code = manufacturer_code;
    }

    public class Body {
        String phone_code;
        String user_name;
        int regist_type;
        String manufacturer_code;
    }
}
