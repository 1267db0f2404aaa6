/*
 * Builds a LIST_HOME request with no body and no paging, only the command and request_id.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class ListHomeRequest extends V4BaseRequest {

    public ListHomeRequest(int request_id) {
        super(BaseRequest.Cmd.LIST_HOME, request_id);
    }
}
