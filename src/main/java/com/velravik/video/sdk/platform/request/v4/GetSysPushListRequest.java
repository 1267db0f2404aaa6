/*
 * Builds a V4_GET_SYS_PUSH_LIST request that carries only paging, set on the inherited page and
 * page_size fields; it declares no body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetSysPushListRequest extends V4BaseRequest {

    public GetSysPushListRequest(int request_id, int page, int page_size) {
        super(BaseRequest.Cmd.V4_GET_SYS_PUSH_LIST, request_id);
        this.page = page;
        this.page_size = page_size;
    }
}
