package com.velravik.video.sdk.http.request.content;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A multipart/form-data body: each named part is one of the other body kinds, written by
 * MultipartEntity in insertion order.
 */
public class MultipartBody extends HttpBody {

    public final String boundary = "----VelravikBoundary" + Long.toHexString(System.nanoTime());
    public final Map<String, HttpBody> parts = new LinkedHashMap<String, HttpBody>();

    public MultipartBody() {
        this.contentType = "multipart/form-data; boundary=" + boundary;
    }
}
