/*
 * Marks a call that failed at the network level. The enum constant gives the message, and the
 * original error is kept as the cause.
 */
package com.velravik.video.sdk.http.exception;

/**
 * The network was off, failed, or the server could not be reached.
 */
public class HttpNetException extends HttpException {

    public enum NetException {
        NetworkDisabled("network disabled"),
        NetworkError("network error"),
        UnReachable("server unreachable");

        public String reason;

        NetException(String reason) {
            this.reason = reason;
        }
    }

    private final NetException exceptionType;

    /**
     * This is the only constructor, so every net failure wraps the Throwable that triggered it.
     */
    public HttpNetException(NetException exceptionType, Throwable cause) {
        super(exceptionType.reason, cause);
        this.exceptionType = exceptionType;
    }

    public NetException getExceptionType() {
        return exceptionType;
    }

    @Override
    public ExceptionType getType() {
        return ExceptionType.net;
    }
}
