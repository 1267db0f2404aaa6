package com.velravik.video.sdk.http.response.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.response.Response;

/**
 * Receives a reply parsed into T (the type argument a subclass gives; BaseResponse for a raw
 * handler). HttpAsyncExecutor calls it on the main thread.
 */
public abstract class HttpModelHandler<T> {

    protected abstract void onSuccess(T data, Response res);

    protected abstract void onFailure(HttpException e, Response res);

    /**
     * Calls onFailure when e is set, else onSuccess.
     */
    public final void deliver(T data, HttpException e, Response res) {
        if (e != null) {
            onFailure(e, res);
        } else {
            onSuccess(data, res);
        }
    }
}
