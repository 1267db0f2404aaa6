/*
 * Runs an HTTP call on the AsyncTask pool and delivers its parsed outcome to an HttpModelHandler
 * on the main thread. execute takes the Response from VelravikHttpClient and parses the body only
 * when no exception came with it. A parse fault or a null parse becomes an HttpClientException.
 * The class to parse into is read by reflection from the handler's generic superclass.
 */
package com.velravik.video.sdk.http.async;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Runs a request on a background thread, parses the reply with Json into the handler's type
 * argument and hands the outcome to the handler on the main thread.
 */
public class HttpAsyncExecutor {

    private final VelravikHttpClient client;

    private HttpAsyncExecutor(VelravikHttpClient client) {
        this.client = client;
    }

    public static HttpAsyncExecutor newInstance() {
        // Uses the shared pooled client, with Velravik's context for the connectivity check on
        // failures.
        return new HttpAsyncExecutor(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
    }

    public static HttpAsyncExecutor newInstance(VelravikHttpClient client) {
        return new HttpAsyncExecutor(client);
    }

    public <T> void execute(final Request request, final HttpModelHandler<T> handler) {
        AsyncTask.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // client.execute returns failures inside the Response instead of throwing them, so
                // they still reach the handler.
                final Response res = client.execute(request);
                HttpException e = res.getException();
                T data = null;
                if (e == null) {
                    try {
                        data = (T) res.getObject(modelClass(handler));
                    } catch (RuntimeException parseError) {
                        e = new HttpClientException(HttpClientException.ClientException.OtherException, parseError);
                    }
                    // A parse that yields null without throwing still counts as a failure, so the
                    // handler never gets null data with no exception.
                    if (data == null && e == null) {
                        e = new HttpClientException(HttpClientException.ClientException.OtherException);
                    }
                }
                final T result = data;
                final HttpException failure = e;
                AsyncTask.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw Response goes along, so a handler can read the status and body
                        // even on failure.
                        handler.deliver(result, failure, res);
                    }
                });
            }
        });
    }

    /**
     * The type argument the handler's class gives HttpModelHandler; BaseResponse for raw
     * handlers.
     */
    private static Class<?> modelClass(HttpModelHandler<?> handler) {
        // Walks up from the handler's runtime class to the first class that extends
        // HttpModelHandler with a type argument; an anonymous new HttpModelHandler<Foo>(){} yields
        // Foo. A type variable or a generic type such as List<X> as the argument, or a raw
        // subclass, gives BaseResponse.
        for (Class<?> c = handler.getClass(); c != null && c != HttpModelHandler.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == HttpModelHandler.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                break;
            }
        }
        return BaseResponse.class;
    }
}
