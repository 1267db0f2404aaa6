/*
 * Marks a call the server refused or could not finish. The enum constant gives the message and is
 * returned by getExceptionType.
 */
package com.velravik.video.sdk.http.exception;

/**
 * The server answered with an HTTP error status.
 */
public class HttpServerException extends HttpException {

    public enum ServerException {
        ServerInner("server inner error"),
        ServerReject("server rejected the request"),
        RedirectTooMany("too many redirects");

        public String reason;

        ServerException(String reason) {
            this.reason = reason;
        }
    }

    private final ServerException exceptionType;

    /**
     * Takes no cause: the message is just the constant's reason text.
     */
    public HttpServerException(ServerException exceptionType) {
        super(exceptionType.reason);
        this.exceptionType = exceptionType;
    }

    public ServerException getExceptionType() {
        return exceptionType;
    }

    @Override
    public ExceptionType getType() {
        return ExceptionType.server;
    }
}
