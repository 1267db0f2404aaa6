/*
 * Carries the outcome of a getDeviceStatisticalInfo request in one of three forms: bare, success
 * with a list and a total, or failure with an error code and an exception. Every constructor
 * chains to the bare one, so the command tag is always set before other fields. A failure leaves
 * the list null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.StatisticalInfo;

import java.util.List;

public class GetDeviceStatisticalInfoResult extends PlatformResult {

    private List<StatisticalInfo> list;
    /**
     * Stored as passed and never checked against the list's size; it stays 0 in the bare and
     * failure forms.
     */
    private int total;
    private HttpException exception;

    public GetDeviceStatisticalInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceStatisticalInfo;
    }

    public GetDeviceStatisticalInfoResult(int requestId, List<StatisticalInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * Failure form: no data is set, only the error code and, for a transport failure, the
     * exception.
     */
    public GetDeviceStatisticalInfoResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public List<StatisticalInfo> getStatisticalInfoList() {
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
