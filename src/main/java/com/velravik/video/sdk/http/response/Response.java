package com.velravik.video.sdk.http.response;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpException;

/**
 * The outcome of one call: the HTTP status and body text, or the exception it ended in.
 */
public class Response {

    private final int statusCode;
    private final String body;
    private final HttpException exception;

    public Response(int statusCode, String body, HttpException exception) {
        this.statusCode = statusCode;
        this.body = body;
        this.exception = exception;
    }

    /**
     * True when the server answered with a 2xx status.
     */
    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * Parses the body with Json; null when there is no body.
     */
    public <T> T getObject(Class<T> claxx) {
        return body == null ? null : Json.get().toObject(body, claxx);
    }

    public HttpException getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Response [statusCode=" + statusCode + ", body=" + body + ", exception=" + exception + "]";
    }
}
