/*
 * Stand-in for the cloud platform's account commands: registration with a verification code
 * (v3 and v4), login, heartbeat, logout, forgotten and changed password, profile (alias, sign,
 * portrait), user infos, country codes and the client version check.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountApi implements Api {

    /** v3 UserReg: user name to the password it waits to be confirmed with (UserRegCheck). */
    private final Map<String, String> pending = new HashMap<>();

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("UserReg", this::userReg);
        handlers.put("UserRegV2", this::sendRegCode);
        handlers.put("UserRegCheck", this::userRegCheck);
        handlers.put("UserRegCheckV2", this::userRegCheckV2);
        handlers.put("VerifyUserName", this::verifyUserName);
        handlers.put("UserAuth", this::userAuth);
        handlers.put("UserHb", call -> {
            call.user();
            return null;
        });
        handlers.put("UserLogout", call -> {
            call.user();
            Accounts.end(Call.text(call.request, "session_key"));
            return null;
        });
        handlers.put("UserForgetPwd", call -> {
            Accounts.sendCode(Accounts.require(call.need("user_name")).name);
            return null;
        });
        handlers.put("UserForgetPwdCheck", call -> {
            Account account = Accounts.require(call.need("user_name"));
            String password = call.need("user_pass");
            Accounts.checkCode(account.name, call.str("verification_code"), true);
            account.passMd5 = Accounts.md5(password);
            return null;
        });
        handlers.put("UserEdit", call -> {
            call.user().passMd5 = Accounts.md5(call.need("user_pass"));
            return null;
        });
        handlers.put("UserSetLikeName", call -> {
            call.user().likeName = call.need("like_name");
            return null;
        });
        handlers.put("UserSetSign", call -> {
            String sign = call.str("sign_text");
            call.user().sign = sign == null ? "" : sign;
            return null;
        });
        handlers.put("UserSetPhoto", call -> {
            call.user().photo = call.need("photo_url");
            return null;
        });
        handlers.put("UserInfo", call -> info(Accounts.require(call.need("user_name")), false));
        handlers.put("UserInfos", this::userInfos);
        handlers.put("GetCountryCodes", call -> {
            List<JsonElement> all = new ArrayList<>();
            Catalog.get("country_codes").getAsJsonArray().forEach(all::add);
            return call.page(all);
        });
        handlers.put("GetCurrentCountryCode", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Catalog.get("country_codes").getAsJsonArray()) {
                JsonObject code = e.getAsJsonObject();
                if (code.get("is_check").getAsInt() == 1) {
                    code.remove("is_check");
                    out.add(code);
                }
            }
            return out;
        });
        handlers.put("AppVerCheck", this::appVerCheck);
    }

    /** v3 UserReg (name and password) waits for UserRegCheck; v4 UserReg (no password) is UserRegV2. */
    private JsonElement userReg(Call call) throws ApiError {
        if (call.v4()) {
            return sendRegCode(call);
        }
        String name = call.need("user_name");
        String password = call.need("user_pass");
        sendRegCode(call);
        pending.put(name, password);
        return null;
    }

    private JsonElement sendRegCode(Call call) throws ApiError {
        String name = call.need("user_name");
        if (Accounts.find(name) != null) {
            throw new ApiError(ApiError.NAME_TAKEN);
        }
        Accounts.sendCode(name);
        return null;
    }

    private JsonElement userRegCheck(Call call) throws ApiError {
        String name = call.need("user_name");
        if (!pending.containsKey(name)) {
            throw new ApiError(ApiError.WRONG_CODE);
        }
        Accounts.checkCode(name, call.str("verification_code"), true);
        Accounts.create(name, pending.remove(name), call.str("phone_code"));
        return null;
    }

    private JsonElement userRegCheckV2(Call call) throws ApiError {
        String name = call.need("user_name");
        String password = call.need("user_pass");
        if (Accounts.find(name) != null) {
            throw new ApiError(ApiError.NAME_TAKEN);
        }
        Accounts.checkCode(name, call.str("verification_code"), true);
        Accounts.create(name, password, call.str("phone_code"));
        return null;
    }

    /** Checks a code without using it up; the registration or reset that follows uses it. */
    private JsonElement verifyUserName(Call call) throws ApiError {
        String name = call.need("user_name");
        if (call.num("verify_type", 1) == 2) {
            Accounts.require(name);
        }
        Accounts.checkCode(name, call.str("verification_code"), false);
        return null;
    }

    /**
     * session_key is "name:md5(password)": 2002 for an unknown name, 2001 for a wrong password.
     * A key UserLogout ended opens again.
     */
    private JsonElement userAuth(Call call) throws ApiError {
        String key = Call.text(call.request, "session_key");
        int colon = key == null ? -1 : key.lastIndexOf(':');
        if (colon < 0) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        Account account = Accounts.require(key.substring(0, colon));
        if (Accounts.open(key) != account) {
            throw new ApiError(ApiError.WRONG_PASSWORD);
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_id", account.userId);
        return body;
    }

    private JsonElement userInfos(Call call) {
        JsonArray out = new JsonArray();
        for (String name : call.list("user_names")) {
            Account account = Accounts.find(name);
            if (account != null) {
                out.add(info(account, true));
            }
        }
        List<String> ids = call.list("user_guids");
        for (Account account : Accounts.all()) {
            if (ids.contains(account.userId)) {
                out.add(info(account, true));
            }
        }
        return out;
    }

    private static JsonObject info(Account account, boolean withId) {
        JsonObject o = new JsonObject();
        if (withId) {
            o.addProperty("user_guid", account.userId);
        }
        o.addProperty("user_name", account.name);
        o.addProperty("like_name", account.likeName);
        o.addProperty("sign_text", account.sign);
        o.addProperty("photo_url", account.photo);
        return o;
    }

    /** The newest version for the client type when it is newer than the client's; else none. */
    private JsonElement appVerCheck(Call call) {
        JsonArray out = new JsonArray();
        JsonObject newest = null;
        for (JsonElement e : Catalog.get("client_versions").getAsJsonArray()) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("client_type").getAsInt() == call.num("client_type", 1)
                    && v.get("soft_ver_no").getAsInt() > call.num("client_soft_ver_no", 0)
                    && (newest == null || v.get("soft_ver_no").getAsInt() > newest.get("soft_ver_no").getAsInt())) {
                newest = v;
            }
        }
        if (newest != null) {
            newest.remove("client_type");
            newest.remove("soft_ver_no");
            out.add(newest);
        }
        return out;
    }
}
