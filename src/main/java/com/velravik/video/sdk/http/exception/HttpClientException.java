/*
 * Marks a request that failed on the client side. The enum constant supplies the message passed to
 * HttpException and is kept, so callers can branch on the exact kind.
 */
package com.velravik.video.sdk.http.exception;

/**
 * The request could not be made: no url, a bad parameter, or another local fault.
 */
public class HttpClientException extends HttpException {

    /**
     * Each constant carries the text that becomes the exception message.
     */
    public enum ClientException {
        UrlIsNull("url is null"),
        ParameterException("parameter error"),
        OtherException("client error");

        public String reason;

        ClientException(String reason) {
            this.reason = reason;
        }
    }

    private final ClientException exceptionType;

    public HttpClientException(ClientException exceptionType) {
        super(exceptionType.reason);
        this.exceptionType = exceptionType;
    }

    public HttpClientException(ClientException exceptionType, Throwable cause) {
        super(exceptionType.reason, cause);
        this.exceptionType = exceptionType;
    }

    public ClientException getExceptionType() {
        return exceptionType;
    }

    /**
     * Always client, so code that holds only an HttpException can tell this subclass apart without
     * instanceof.
     */
    @Override
    public ExceptionType getType() {
        return ExceptionType.client;
    }
}
