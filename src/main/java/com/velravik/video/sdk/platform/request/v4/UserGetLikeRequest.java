/*
 * Builds the V4_USER_GET_LIKE request for one page of results; it has no body of its own.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class UserGetLikeRequest extends V4BaseRequest {

    public UserGetLikeRequest(int request_id, int page, int page_size) {
        super(BaseRequest.Cmd.V4_USER_GET_LIKE, request_id);
        // page and page_size are fields inherited from the superclass chain, and they are set only
        // after its constructor returns.
        this.page = page;
        this.page_size = page_size;
    }
}
