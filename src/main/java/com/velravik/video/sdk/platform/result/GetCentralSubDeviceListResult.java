/*
 * Carries the outcome of a getCentralSubDeviceList request in one of three forms: bare (id and
 * command only), success with a list and a total, or failure with an error code and an exception.
 * Every constructor chains to the bare one, so the command tag is always set before any other
 * field. A failure leaves the list null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CentralSubDeviceInfo;

import java.util.List;

public class GetCentralSubDeviceListResult extends PlatformResult {

    private List<CentralSubDeviceInfo> list;
    /**
     * Stored as passed and never checked against the list's size; it stays 0 in the bare and
     * failure forms.
     */
    private int total;
    private HttpException exception;

    public GetCentralSubDeviceListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCentralSubDeviceList;
    }

    public GetCentralSubDeviceListResult(int requestId, List<CentralSubDeviceInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * Failure form: no data is set, only the error code and, for a transport failure, the
     * exception.
     */
    public GetCentralSubDeviceListResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public List<CentralSubDeviceInfo> getCentralSubDeviceList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Null unless a failure constructor was given an exception.
     */
    public HttpException getException() {
        return exception;
    }
}
