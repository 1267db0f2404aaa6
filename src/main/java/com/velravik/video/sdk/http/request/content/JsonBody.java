package com.velravik.video.sdk.http.request.content;

import com.velravik.video.sdk.http.data.Json;

/**
 * A bean sent as its JSON text (UTF-8, application/json).
 */
public class JsonBody extends StringBody {

    public JsonBody(Object bean) {
        super(Json.get().toJson(bean), "application/json", "UTF-8");
    }
}
