/*
 * Stand-in for the cloud platform's device commands (v3 …/apiv3/user and v4 …/v4/user/device):
 * bind, list, alias, delete, share, like, suspend, detail, info, features, added state, command
 * list, report data, firmware check and update, on the thermostats' state.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DeviceApi implements Api {

    /** DeviceSupportCmd codes listed in MyDeviceList's device_cmd. */
    private static final String SUPPORT_CMDS = "601005,602002,903801,903805,903807,903901,903907,801301";
    /** Feature SUPPORT_SUSPEND. */
    private static final String FEATURES = "8197";
    /** The user name a public share goes to (Session.shareDevice). */
    private static final String PUBLIC = "xxxx";

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("UserDeviceAdd", this::add);
        handlers.put("UserDeviceList", this::userDeviceList);
        handlers.put("MyDeviceList", call -> {
            Account user = call.user();
            List<JsonElement> all = new ArrayList<>();
            List<Thermostat> byBinding = Thermostats.all();
            byBinding.sort(Comparator.comparingLong(t -> t.boundAt));
            for (Thermostat t : byBinding) {
                if (t.usableBy(user.name)) {
                    all.add(entry(t, user, true));
                }
            }
            return call.page(all);
        });
        handlers.put("UserDeviceEdit", call -> {
            Thermostat t = owned(call);
            t.likeName = call.need("like_name");
            return null;
        });
        handlers.put("UserDeviceDel", call -> {
            Account user = call.user();
            Thermostat t = Thermostats.usable(user, call.need("device_id"));
            if (user.name.equals(t.owner)) {
                t.owner = null;
                t.likeName = "";
                t.sharedWith.clear();
                t.publicShare = false;
                t.likedBy.clear();
                t.suspend = 0;
            } else {
                t.sharedWith.remove(user.name);
            }
            return null;
        });
        handlers.put("UserDeviceShare", this::share);
        handlers.put("UserDevicesShareList", call -> {
            Account user = call.user();
            List<JsonElement> all = new ArrayList<>();
            for (String id : call.list("device_ids")) {
                Thermostat t = Thermostats.find(id);
                if (t != null && user.name.equals(t.owner)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", id);
                    JsonArray users = new JsonArray();
                    t.sharedWith.forEach(users::add);
                    o.add("share_users", users);
                    all.add(o);
                }
            }
            return call.page(all);
        });
        handlers.put("UserDeviceShareDel", call -> {
            Account user = call.user();
            Thermostat t = Thermostats.usable(user, call.need("device_id"));
            if (user.name.equals(t.owner)) {
                t.sharedWith.clear();
                t.publicShare = false;
            } else {
                t.sharedWith.remove(user.name);
            }
            return null;
        });
        handlers.put("UserSetLike", call -> {
            Account user = call.user();
            Thermostat t = Thermostats.find(call.need("device_id"));
            if (t == null || !(t.usableBy(user.name) || t.publicShare)) {
                throw new ApiError(ApiError.UNKNOWN_DEVICE);
            }
            if (call.num("is_like", 0) == 1) {
                t.likedBy.add(user.name);
            } else {
                t.likedBy.remove(user.name);
            }
            return null;
        });
        handlers.put("UserGetLike", call -> {
            Account user = call.user();
            List<JsonElement> all = new ArrayList<>();
            for (Thermostat t : Thermostats.all()) {
                if (t.likedBy.contains(user.name)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", t.id);
                    all.add(o);
                }
            }
            return call.page(all);
        });
        handlers.put("SetSuspend", call -> {
            Thermostat t = owned(call);
            t.suspend = call.num("suspend", 0);
            return null;
        });
        handlers.put("UserDeviceDetailInfo", call -> {
            Account user = call.user();
            JsonObject o = entry(Thermostats.usable(user, call.need("device_id")), user, call.v4());
            for (String listOnly : new String[]{"get_type", "share_type", "is_like", "device_cmd", "device_feature"}) {
                o.remove(listOnly);
            }
            return o;
        });
        handlers.put("DeviceInfo", this::deviceInfo);
        handlers.put("GetDeviceFeature", call -> {
            JsonArray out = new JsonArray();
            for (Thermostat t : usable(call)) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", t.id);
                o.addProperty("device_feature", FEATURES);
                out.add(o);
            }
            return out;
        });
        handlers.put("DeviceCheckIsAdded", this::checkIsAdded);
        handlers.put("GetDeviceCmd", call -> {
            JsonArray out = new JsonArray();
            for (Thermostat t : usable(call)) {
                JsonArray cmds = new JsonArray();
                for (String[] c : Thermostat.CMDS) {
                    JsonObject cmd = new JsonObject();
                    cmd.addProperty("cmd_id", c[0]);
                    cmd.addProperty("class_code", Thermostat.CLASS_CODE);
                    cmd.addProperty("arg_type", c[1]);
                    cmd.addProperty("cmd_type", Integer.parseInt(c[2]));
                    cmds.add(cmd);
                }
                JsonObject o = new JsonObject();
                o.addProperty("device_id", t.id);
                o.add("device_cmds", cmds);
                out.add(o);
            }
            return out;
        });
        handlers.put("GetDeviceReportData", call -> {
            Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
            JsonArray data = new JsonArray();
            data.add(t.report(call.need("cmd")));
            JsonObject o = new JsonObject();
            o.addProperty("device_id", t.id);
            o.add("device_data", data);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        handlers.put("DeviceRomCheck", this::romCheck);
        handlers.put("RomUpdate", this::romUpdate);
    }

    /** Binds an online thermostat to the account: 3001 unknown or offline, 3002 bound to another. */
    private JsonElement add(Call call) throws ApiError {
        Account user = call.user();
        Thermostat t = Thermostats.find(call.need("device_id"));
        if (t == null || !t.online) {
            throw new ApiError(ApiError.UNKNOWN_DEVICE);
        }
        if (t.owner != null && !t.owner.equals(user.name)) {
            throw new ApiError(ApiError.DEVICE_BOUND);
        }
        t.owner = user.name;
        t.boundAt = System.nanoTime();
        String likeName = call.str("like_name");
        t.likeName = likeName == null || likeName.isEmpty() ? t.id : likeName;
        return null;
    }

    /** v3 list by get_type: 1 mine, 2 shared with me, 3 public, 4 liked, 5 mine shared with others. */
    private JsonElement userDeviceList(Call call) throws ApiError {
        Account user = call.user();
        int getType = call.num("get_type", 1);
        if (getType < 1 || getType > 5) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        List<JsonElement> all = new ArrayList<>();
        for (Thermostat t : Thermostats.all()) {
            boolean mine = user.name.equals(t.owner);
            boolean match = getType == 1 ? mine
                    : getType == 2 ? t.sharedWith.contains(user.name)
                    : getType == 3 ? t.publicShare
                    : getType == 4 ? t.likedBy.contains(user.name)
                    : mine && (t.publicShare || !t.sharedWith.isEmpty());
            if (match) {
                JsonObject o = entry(t, user, false);
                o.addProperty("get_type", getType);
                all.add(o);
            }
        }
        return call.page(all);
    }

    private JsonElement share(Call call) throws ApiError {
        Account user = call.user();
        JsonElement shares = call.body.get("shares");
        if (shares == null || !shares.isJsonArray()) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        for (JsonElement e : shares.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            Thermostat t = Thermostats.find(Call.text(s, "device_id"));
            if (t == null || !user.name.equals(t.owner)) {
                throw new ApiError(ApiError.UNKNOWN_DEVICE);
            }
            String to = Call.text(s, "user_name");
            // Session.shareDevice sends a public share as sharing with "xxxx", its end as cancelling
            // "xxxx", and cancelling every share of the device as cancelling the empty name.
            switch (Call.number(s, "action", 0)) {
                case 1:
                    if (PUBLIC.equals(to)) {
                        t.publicShare = true;
                        break;
                    }
                    if (Accounts.require(to) == user) {
                        throw new ApiError(ApiError.BAD_REQUEST);
                    }
                    t.sharedWith.add(to);
                    break;
                case 2:
                    if (PUBLIC.equals(to)) {
                        t.publicShare = false;
                    } else if (to == null || to.isEmpty()) {
                        t.sharedWith.clear();
                        t.publicShare = false;
                    } else {
                        t.sharedWith.remove(to);
                    }
                    break;
                default:
                    throw new ApiError(ApiError.BAD_REQUEST);
            }
        }
        return null;
    }

    private JsonElement deviceInfo(Call call) throws ApiError {
        JsonObject factory = Catalog.get("factory").getAsJsonObject();
        List<JsonElement> all = new ArrayList<>();
        for (Thermostat t : usable(call)) {
            JsonObject o = new JsonObject();
            o.addProperty("device_id", t.id);
            if (call.v4()) {
                o.addProperty("product_mode", factory.get("product_mode").getAsString());
                o.addProperty("class_code", Thermostat.CLASS_CODE);
                o.addProperty("sup_netset", "1,2");
            } else {
                o.addProperty("product_code", Thermostat.CLASS_CODE);
            }
            o.addProperty("is_media", 0);
            for (String key : new String[]{"photo_path", "fac_name", "fac_phone", "fac_website", "fac_mallsite",
                    "fac_logopath"}) {
                o.add(key, factory.get(key));
            }
            all.add(o);
        }
        return call.v4() ? call.page(all) : toArray(all);
    }

    /**
     * Known or not, bound or not, for each id asked; v4 adds is_exist, v3 the network setups and
     * is_added 2 for a device another account bound.
     */
    private JsonElement checkIsAdded(Call call) throws ApiError {
        Account user = call.user();
        List<JsonElement> all = new ArrayList<>();
        for (String id : call.list("device_ids")) {
            Thermostat t = Thermostats.find(id);
            JsonObject o = new JsonObject();
            o.addProperty("device_id", id);
            Account owner = t == null ? null : Accounts.find(t.owner);
            o.addProperty("owner_name", owner == null ? "" : owner.name);
            o.addProperty("owner_like_name", owner == null ? "" : owner.likeName);
            o.addProperty("is_added", owner == null ? 0 : owner == user || call.v4() ? 1 : 2);
            o.addProperty("online", t != null && t.online ? 1 : 0);
            if (call.v4()) {
                o.addProperty("is_exist", t == null ? 0 : 1);
            } else {
                JsonArray netset = new JsonArray();
                netset.add(1);
                netset.add(2);
                o.add("sup_netset", netset);
            }
            all.add(o);
        }
        return call.page(all);
    }

    private JsonElement romCheck(Call call) throws ApiError {
        JsonObject rom = Catalog.get("firmware").getAsJsonObject();
        String latest = rom.get("rom_ver").getAsString();
        String wifiLatest = rom.get("wifi_rom_ver").getAsString();
        List<JsonElement> all = new ArrayList<>();
        for (Thermostat t : usable(call)) {
            JsonObject o = new JsonObject();
            o.addProperty("device_id", t.id);
            o.addProperty("rom_status", latest.equals(t.romVersion) ? 0 : 1);
            o.addProperty("rom_ver", latest);
            o.addProperty("rom_cur_ver", t.romVersion);
            o.add("create_time", rom.get("create_time"));
            o.add("change_log", rom.get("change_log"));
            if (call.v4()) {
                o.addProperty("wifi_device_id", t.id);
                o.addProperty("wifi_rom_status", wifiLatest.equals(t.wifiRomVersion) ? 0 : 1);
                o.addProperty("wifi_rom_ver", wifiLatest);
                o.addProperty("wifi_rom_cur_ver", t.wifiRomVersion);
                o.add("wifi_create_time", rom.get("create_time"));
                o.add("wifi_change_log", rom.get("wifi_change_log"));
            }
            all.add(o);
        }
        return call.page(all);
    }

    /** Updates the parts asked to the released version; a result is 0 when that part is now at its target. */
    private JsonElement romUpdate(Call call) throws ApiError {
        Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
        JsonObject rom = Catalog.get("firmware").getAsJsonObject();
        boolean mcu = call.body.has("update_mcu_rom") && call.body.get("update_mcu_rom").getAsBoolean();
        boolean wifi = call.body.has("update_wifi_rom") && call.body.get("update_wifi_rom").getAsBoolean();
        if (mcu && rom.get("rom_ver").getAsString().equals(call.str("mcu_target_ver"))) {
            t.romVersion = call.str("mcu_target_ver");
        }
        if (wifi && rom.get("wifi_rom_ver").getAsString().equals(call.str("wifi_target_ver"))) {
            t.wifiRomVersion = call.str("wifi_target_ver");
        }
        JsonObject o = new JsonObject();
        o.addProperty("device_id", t.id);
        o.addProperty("update_rom_result", mcu && t.romVersion.equals(call.str("mcu_target_ver")) ? 0 : 1);
        o.addProperty("update_wfi_result", wifi && t.wifiRomVersion.equals(call.str("wifi_target_ver")) ? 0 : 1);
        return o;
    }

    private static Thermostat owned(Call call) throws ApiError {
        Account user = call.user();
        Thermostat t = Thermostats.usable(user, call.need("device_id"));
        if (!user.name.equals(t.owner)) {
            throw new ApiError(ApiError.UNKNOWN_DEVICE);
        }
        return t;
    }

    /** The thermostats of device_ids the account may use; the others are left out. */
    private static List<Thermostat> usable(Call call) throws ApiError {
        Account user = call.user();
        List<Thermostat> out = new ArrayList<>();
        for (String id : call.list("device_ids")) {
            Thermostat t = Thermostats.find(id);
            if (t != null && t.usableBy(user.name)) {
                out.add(t);
            }
        }
        return out;
    }

    /** A list entry as MyDeviceList (v4) or UserDeviceList (v3) answers it. */
    static JsonObject entry(Thermostat t, Account user, boolean v4) {
        Account owner = Accounts.find(t.owner);
        JsonObject o = new JsonObject();
        o.addProperty("device_id", t.id);
        o.addProperty("class_code", Thermostat.CLASS_CODE);
        o.addProperty("like_name", t.likeName);
        o.addProperty("sn", t.id);
        o.addProperty("location", "");
        o.addProperty("channel_num", 1);
        o.addProperty("online", t.online ? 1 : 0);
        o.addProperty("ipaddr", t.online ? "127.0.0.1" : "");
        o.addProperty("owner_name", owner == null ? "" : owner.name);
        o.addProperty("owner_like_name", owner == null ? "" : owner.likeName);
        o.addProperty("get_type", user.name.equals(t.owner) ? 1 : 2);
        o.addProperty("share_type", t.publicShare ? 2 : t.sharedWith.isEmpty() ? 0 : 1);
        o.addProperty("is_like", t.likedBy.contains(user.name) ? 1 : 0);
        o.addProperty("device_feature", FEATURES);
        if (v4) {
            o.addProperty("device_cmd", SUPPORT_CMDS);
            o.addProperty("sup_netset", "1,2");
        } else {
            o.addProperty("device_type", 0);
            JsonArray netset = new JsonArray();
            netset.add(1);
            netset.add(2);
            o.add("sup_netset", netset);
        }
        return o;
    }

    private static JsonArray toArray(List<JsonElement> all) {
        JsonArray out = new JsonArray();
        all.forEach(out::add);
        return out;
    }
}
