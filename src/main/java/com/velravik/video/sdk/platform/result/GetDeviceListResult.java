/*
 * Result of a device-list request, tagged with the getDeviceList command and the requested
 * GetType. A success carries the device list and total; a failure carries an error code and the
 * HTTP exception, with the list null and total 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetDeviceListResult extends PlatformResult {

    private List<Device> list;
    private int total;
    private GetType getType;

    private HttpException exception;
    private int errorCode;

    public GetDeviceListResult(int requestId, GetType getType) {
        this(requestId, getType, null, 0);
    }

    /**
     * Failure path: chains to the list constructor with null and 0, then records the error; the
     * other constructors leave errorCode at 0 and exception null.
     */
    public GetDeviceListResult(int requestId, GetType getType, int errorCode, HttpException exception) {
        this(requestId, getType, null, 0);
        this.exception = exception;
        this.errorCode = errorCode;
    }

    public GetDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceList;
        this.list = list;
        this.total = total;
        this.getType = getType;
    }

    public List<Device> getDeviceList() {
        return list;
    }

    public GetType getType() {
        return getType;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns this class's own field, not the base class value.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public HttpException getException() {
        return exception;
    }
}
