/*
 * Stand-in for the cloud platform: one posted request as a handler sees it (the JSON the SDK's
 * request beans send: cmd, request_id, page, page_size, app_did, session_key, body).
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Call {

    /** The command, e.g. "UserAuth". */
    public final String cmd;
    /** The url path it was posted to, e.g. "/v4/user/device". */
    public final String path;
    /** The whole request. */
    public final JsonObject request;
    /** The request's body object (empty when it has none). */
    public final JsonObject body;
    /** The account named by a valid session_key, or null. */
    public final Account account;
    public final int page;
    public final int pageSize;
    /** The response's count: the total of a paged list. */
    int count;

    Call(String path, JsonObject request) {
        this.path = path;
        this.request = request;
        this.cmd = text(request, "cmd");
        JsonElement b = request.get("body");
        this.body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        this.account = Accounts.bySessionKey(text(request, "session_key"));
        this.page = number(request, "page", 0);
        this.pageSize = number(request, "page_size", 0);
    }

    /** True for the v4 urls (…/v4/…). */
    public boolean v4() {
        return path.contains("/v4/");
    }

    /** The logged-in account; 1001 when the session_key names none. */
    public Account user() throws ApiError {
        if (account == null) {
            throw new ApiError(ApiError.SESSION_INVALID);
        }
        return account;
    }

    /**
     * The requested page (1-based page, page_size) of the whole list; count is set to its size.
     * Without paging values the whole list.
     */
    public JsonArray page(List<JsonElement> all) {
        count = all.size();
        int from = page > 0 && pageSize > 0 ? (page - 1) * pageSize : 0;
        int to = page > 0 && pageSize > 0 ? (int) Math.min((long) from + pageSize, all.size()) : all.size();
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A body field holding a list of texts (empty when missing). */
    public List<String> list(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        }
        return out;
    }

    /** A body field as text, or null. */
    public String str(String name) {
        return text(body, name);
    }

    /** A body field as text; 9001 when missing or empty. */
    public String need(String name) throws ApiError {
        String s = str(name);
        if (s == null || s.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        return s;
    }

    /** A body field as an int, or def. */
    public int num(String name, int def) {
        return number(body, name, def);
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int number(JsonObject o, String name, int def) {
        try {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException e) {
            return def;
        }
    }
}
