/*
 * Builds a "UserDeviceAdd" request: the constructor passes the command name and request id to the
 * base class and fills the nested body with the device id and like name.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

/**
 * <p>Description:添加一个设备给当前用户 </p>
 */
public class UserDeviceAddRequest extends V4BaseRequest{

    public Body body = new Body();
    
    public UserDeviceAddRequest(int request_id, String deviceId, String likeName){
        super("UserDeviceAdd", request_id);
        body.device_id = deviceId;
        body.like_name = likeName;
    }

    public class Body{
        String device_id;
        String like_name;

    }
}
