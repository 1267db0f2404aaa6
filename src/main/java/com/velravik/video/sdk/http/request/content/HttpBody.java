package com.velravik.video.sdk.http.request.content;

/**
 * The body of a Request; EntityBuilder turns each kind into an Apache entity and sends
 * getContentType as the Content-Type header.
 */
public abstract class HttpBody {

    public String contentType;

    public String getContentType() {
        return contentType;
    }
}
