/*
 * Shares one Gson instance through a static singleton, so JsonBody turns beans into text and
 * Response parses reply bodies with the same mapper.
 */
package com.velravik.video.sdk.http.data;

import com.google.gson.Gson;

/**
 * The one JSON mapper of the SDK (Gson).
 */
public class Json {

    private static final Json INSTANCE = new Json();

    private final Gson gson = new Gson();

    public static Json get() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T toObject(String json, Class<T> claxx) {
        return gson.fromJson(json, claxx);
    }
}
