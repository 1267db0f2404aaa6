/*
 * Builds a V4_GET_DEVICE_REPORT_DATA request for one device and one report command string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetDeviceReportDataRequest extends V4BaseRequest {

    public Body body = new Body();

    public GetDeviceReportDataRequest(int request_id, String device_id, String report_cmd) {
        super(BaseRequest.Cmd.V4_GET_DEVICE_REPORT_DATA, request_id);
        body.device_id = device_id;
        // The report_cmd argument is stored under the body field named cmd.
        body.cmd = report_cmd;
    }

    public class Body {
        String device_id;
        String cmd;
    }
}
