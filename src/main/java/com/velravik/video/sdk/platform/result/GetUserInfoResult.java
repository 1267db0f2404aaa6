package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

public class GetUserInfoResult extends PlatformResult {

    private UserInfo userInfo;
    private HttpException exception;

    public GetUserInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserInfo;
    }

    public GetUserInfoResult(int requestId, UserInfo userInfo) {
        this(requestId);
        this.userInfo = userInfo;
    }

    /**
     * Failure form: no data is set, only the error code and, for a transport failure, the
     * exception.
     */
    public GetUserInfoResult(int requestId, int errorCode, HttpException exception) {
        this(requestId);
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Null unless a failure constructor was given an exception.
     */
    public HttpException getException() {
        return exception;
    }
}
