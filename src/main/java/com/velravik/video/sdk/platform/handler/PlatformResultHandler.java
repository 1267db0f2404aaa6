package com.velravik.video.sdk.platform.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * Receives the outcome of a platform call on the main thread.
 */
public interface PlatformResultHandler {

    void onSuccess(PlatformResult result);

    /**
     * The server answered with a non-zero code.
     */
    void onCommandExecFailure(PlatformResult result, int errorCode);

    /**
     * A parameter or transport failure; e may be null.
     */
    void onOtherFailure(PlatformResult result, HttpException e);
}
