package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * What every platform call hands back to its PlatformResultHandler: the caller's request id and
 * the command that produced it.
 */
public class PlatformResult {

    protected int requestId;
    protected PlatformCmd reqCmd;
    protected int errorCode;

    public PlatformResult() {
    }

    public int getRequestId() {
        return requestId;
    }

    public PlatformCmd getRequestCommand() {
        return reqCmd;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
