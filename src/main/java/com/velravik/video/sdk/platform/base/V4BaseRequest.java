package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.platform.request.BaseVideoRequest;

/**
 * Base of the v4 requests: the same envelope and account key as the v3 ones.
 */
public class V4BaseRequest extends BaseVideoRequest {

    public V4BaseRequest(String cmd, int request_id) {
        super(cmd, request_id);
    }
}
