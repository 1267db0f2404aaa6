/*
 * Answers a getSceneList request with four constructors: bare, success with a scene list,
 * transport failure with an HttpException, and server failure with an error code. Each chains to
 * the bare constructor first, so the command tag is always set. Either failure leaves the list
 * null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.List;

public class GetSceneListResult extends PlatformResult {

    private List<Scene> list;
    /**
     * Set only by the exception constructor; every other form leaves it null.
     */
    private HttpException exception;

    public GetSceneListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getSceneList;
    }

    public GetSceneListResult(int requestId, List<Scene> list) {
        this(requestId);
        this.list = list;
    }

    /**
     * Transport failure form: no data is set.
     */
    public GetSceneListResult(int requestId, HttpException exception) {
        this(requestId);
        this.exception = exception;
    }

    /**
     * Server failure form: no data is set.
     */
    public GetSceneListResult(int requestId, int errorCode) {
        this(requestId);
        // Stores the inherited errorCode and leaves exception null, so a caller must check
        // errorCode as well as the exception to detect a failure.
        this.errorCode = errorCode;
    }

    public List<Scene> getSceneList() {
        return list;
    }

    /**
     * Null unless a failure constructor was given an exception.
     */
    public HttpException getException() {
        return exception;
    }
}
