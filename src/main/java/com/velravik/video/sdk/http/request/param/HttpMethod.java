package com.velravik.video.sdk.http.request.param;

/**
 * The HTTP method of a Request. The platform API takes every command as a POST of a JSON body.
 */
public enum HttpMethod {
    Post
}
