package com.velravik.video.sdk.http.exception;

/**
 * Base of the failures an HTTP call can end in; getType tells which subclass it is.
 */
public abstract class HttpException extends RuntimeException {

    public enum ExceptionType {
        net, server, client
    }

    protected HttpException(String message) {
        super(message);
    }

    protected HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract ExceptionType getType();
}
