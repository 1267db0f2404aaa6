/*
 * Stand-in for the feedback service (…:8088/dana): the feedback service types from catalog.json,
 * the issues users file and the attachments they add, kept in memory. An attachment must decode
 * from base64 and match the MD5 sent with it.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FeedbackApi implements Api {

    private static final Map<Integer, Issue> ISSUES = new HashMap<>();
    private static int nextIssue = 1;

    private static final class Issue {
        final int id = nextIssue++;
        String account;
        JsonObject body;
        /** File name to its content. */
        final Map<String, byte[]> attachments = new LinkedHashMap<>();
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("ServicetypeList", call -> {
            call.user();
            return Catalog.get("feedback_services");
        });
        handlers.put("IssueAdd", this::issueAdd);
        handlers.put("IssueAddAtt", this::issueAddAtt);
    }

    private JsonElement issueAdd(Call call) throws ApiError {
        Account user = call.user();
        int type = call.num("servicetype_id", -1);
        boolean known = false;
        for (JsonElement e : Catalog.get("feedback_services").getAsJsonArray()) {
            known |= e.getAsJsonObject().get("type_id").getAsInt() == type;
        }
        call.need("content");
        if (!known) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        Issue issue = new Issue();
        issue.account = user.name;
        issue.body = call.body.deepCopy();
        ISSUES.put(issue.id, issue);
        JsonObject o = new JsonObject();
        o.addProperty("issue_id", String.valueOf(issue.id));
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    /** 9001 unless the issue is the caller's and the file decodes to the MD5 sent. */
    private JsonElement issueAddAtt(Call call) throws ApiError {
        Account user = call.user();
        Issue issue = ISSUES.get(call.num("issue_id", 0));
        String name = call.need("file_name");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(call.need("file_body"));
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        if (issue == null || !issue.account.equals(user.name) || !Accounts.md5(data).equalsIgnoreCase(call.need("file_md5"))) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        issue.attachments.put(name, data);
        return null;
    }
}
