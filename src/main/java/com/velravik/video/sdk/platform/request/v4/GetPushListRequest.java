/*
 * Builds a V4_GET_PUSH_LIST request carrying a device id, an area guid, start_time and end_time as
 * longs, and a total_num count, all in body.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetPushListRequest extends V4BaseRequest {

    public Body body = new Body();

    /**
     * Nothing here checks that start_time is at most end_time or that total_num is positive.
     */
    public GetPushListRequest(int request_id, String device_id, String area_guid, long start_time,
            long end_time, int total_num) {
        super(BaseRequest.Cmd.V4_GET_PUSH_LIST, request_id);
        body.device_id = device_id;
        body.area_guid = area_guid;
        body.start_time = start_time;
        body.end_time = end_time;
        body.total_num = total_num;
    }

    public class Body {
        String device_id;
        String area_guid;
        long start_time;
        long end_time;
        int total_num;
    }
}
