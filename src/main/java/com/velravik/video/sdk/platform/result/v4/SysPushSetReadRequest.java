package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

/**
 * The v4 request that marks one system message read (Session.sysPushSetReadV4). It sits in this
 * package because Session imports it from here.
 */
public class SysPushSetReadRequest extends V4BaseRequest {

    public Body body = new Body();

    public SysPushSetReadRequest(int request_id, int id) {
        super(BaseRequest.Cmd.V4_SYS_PUSH_SET_READ, request_id);
        body.id = id;
    }

    public class Body {
        int id;
    }
}
