/*
 * Holds a decoded platform reply whose code_msg and body stay as raw Gson trees until a caller
 * asks for them as a typed object or list. Each getter turns the tree back into text and parses it
 * with the shared Json helper, so every call parses again.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.data.Json;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse {

    public int request_id;
    public JsonElement code_msg;
    public int code;
    public JsonElement body;
    public int count;

    public BaseResponse() {
    }

    /**
     * Parses code_msg into the given type, or returns null when it is absent.
     */
    public <T> T getCodeMsg(Class<T> claxx) {
        T t = null;

        if (code_msg != null) {
            t = Json.get().toObject(code_msg.toString(), claxx);
        }

        return t;
    }

    /**
     * Returns an empty list, never null, when code_msg is absent or not an array. Elements that
     * are empty objects or fail to parse are skipped, so the list can be shorter than the array.
     */
    public <T> List<T> getCodeMsgAsList(Class<T> claxx) {
        List<T> Ts = new ArrayList<>();

        if (code_msg != null && code_msg.isJsonArray()) {

            JsonArray array = code_msg.getAsJsonArray();
            for (JsonElement e : array) {
                try {
                    // An empty JSON object serializes to exactly {}, so it is dropped instead of
                    // becoming an object with all fields unset.
                    if (!"{}".equals(e.toString())) {
                        T t = Json.get().toObject(e.toString(), claxx);
                        Ts.add(t);
                    }
                } catch (Exception excep) {
                    excep.printStackTrace();
                }
            }
        }

        return Ts;
    }

    /**
     * Unlike the list getters there is no catch here, so a parse failure reaches the caller.
     */
    public <T> T getBody(Class<T> claxx) {
        T t = null;

        if (body != null) {
            t = Json.get().toObject(body.toString(), claxx);
        }

        return t;
    }

    /**
     * Parses each element of the body array, skipping empty objects and elements that fail to parse.
     */
    public <T> List<T> getBodyAsList(Class<T> claxx) {
        List<T> Ts = new ArrayList<>();

        // A body that is an object rather than an array gives an empty list, not null.
        if (body != null && body.isJsonArray()) {
            JsonArray array = body.getAsJsonArray();
                for (JsonElement e : array) {
                    try {
                        if (!"{}".equals(e.toString())) {
                            T t = Json.get().toObject(e.toString(), claxx);
                            Ts.add(t);
                        }
                    } catch (Exception excep) {
                        excep.printStackTrace();
                    }
                }
        }
        return Ts;
    }
}
