/*
 * Stand-in for the cloud platform's scenes and device state lookups (…/apiv3/user). Each account
 * has the two scenes "At home" and "Leave home" (the first one on); a scene holds the state
 * (on/off) each thermostat takes when it is switched on, and switching it on sets the thermostats'
 * power. Also the account's security contact (phone or e-mail), the home-life, work state and
 * statistics of the thermostats, read from their state and from the doorbell answers.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneApi implements Api {

    /** WorkState OFFLINE, OPEN, CLOSE; SecurityType PHONE, EMAIL. */
    private static final int OFFLINE = 0, OPEN = 1, CLOSE = 2;
    private static final int PHONE = 1, EMAIL = 2;

    /** Account name to its scenes by id. */
    private static final Map<String, Map<String, Scene>> SCENES = new HashMap<>();
    /** Account name to its security contact {security_type, security_body}, as last set. */
    private static final Map<String, JsonObject> SECURITY = new HashMap<>();

    private static final class Scene {
        final String id;
        final String name;
        /** SceneType. */
        final int type;
        boolean checked;
        /** Device id to the WorkState it takes in the scene. */
        final Map<String, Integer> devices = new LinkedHashMap<>();

        Scene(String id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("GetSceneList", call -> {
            JsonArray out = new JsonArray();
            for (Scene s : scenes(call.user()).values()) {
                JsonObject o = new JsonObject();
                o.addProperty("scene_id", s.id);
                o.addProperty("scene_name", s.name);
                o.addProperty("type", s.type);
                o.addProperty("checked", s.checked ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        handlers.put("SetScene", call -> {
            Account user = call.user();
            Scene scene = scene(call);
            for (Scene s : scenes(user).values()) {
                s.checked = s == scene;
            }
            for (Map.Entry<String, Integer> e : scene.devices.entrySet()) {
                Thermostat t = Thermostats.find(e.getKey());
                if (t != null && t.usableBy(user.name)) {
                    t.power = e.getValue() == OPEN ? 1 : 0;
                }
            }
            return null;
        });
        handlers.put("GetSceneDeviceState", call -> {
            Account user = call.user();
            Scene scene = scene(call);
            List<JsonElement> all = new ArrayList<>();
            for (Thermostat t : Thermostats.all()) {
                if (user.name.equals(t.owner)) {
                    Integer state = scene.devices.get(t.id);
                    JsonObject o = new JsonObject();
                    o.addProperty("device_id", t.id);
                    o.addProperty("device_state", state != null ? state : workState(t));
                    all.add(o);
                }
            }
            return call.page(all);
        });
        handlers.put("SetSceneDeviceState", call -> {
            Account user = call.user();
            Scene scene = scene(call);
            JsonElement devices = call.body.get("devices");
            if (devices == null || !devices.isJsonArray()) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            Map<String, Integer> states = new LinkedHashMap<>();
            for (JsonElement e : devices.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                Thermostat t = Thermostats.usable(user, Call.text(d, "device_id"));
                int state = Call.number(d, "device_state", -1);
                if (state != OPEN && state != CLOSE) {
                    throw new ApiError(ApiError.BAD_REQUEST);
                }
                states.put(t.id, state);
            }
            scene.devices.putAll(states);
            return null;
        });
        handlers.put("SecurityGet", call -> {
            Account user = call.user();
            JsonObject o = SECURITY.get(user.name);
            if (o == null) {
                // Until one is set, the contact is the user name the account registered with.
                o = new JsonObject();
                o.addProperty("security_type", user.name.contains("@") ? EMAIL : PHONE);
                o.addProperty("security_body", user.name);
            }
            JsonArray out = new JsonArray();
            out.add(o.deepCopy());
            return out;
        });
        handlers.put("SecuritySet", call -> {
            Account user = call.user();
            int type = call.num("security_type", 0);
            if (type != PHONE && type != EMAIL) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            JsonObject o = new JsonObject();
            o.addProperty("security_type", type);
            o.addProperty("security_body", call.need("security_body"));
            SECURITY.put(user.name, o);
            return null;
        });
        handlers.put("HomelifeDeviceState", call -> {
            JsonArray out = new JsonArray();
            for (Thermostat t : usable(call)) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", t.id);
                o.addProperty("center_device_id", "");
                o.addProperty("status", t.online ? 1 : 0);
                o.addProperty("work_status", workState(t));
                o.addProperty("link_status", t.wifiStrength);
                o.addProperty("has_battery", 0);
                o.addProperty("battery_flag", 0);
                o.addProperty("pha_humidity", (int) Math.round(t.humidity));
                o.addProperty("switch_status", t.power);
                out.add(o);
            }
            return out;
        });
        handlers.put("QueryDeviceState", call -> {
            List<JsonElement> all = new ArrayList<>();
            for (Thermostat t : usable(call)) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", t.id);
                o.addProperty("state", workState(t));
                all.add(o);
            }
            return call.page(all);
        });
        handlers.put("GetStatisticalInfo", this::statisticalInfo);
    }

    /** Per device, the doorbell answers given to its pushes: none (no response), answered, refused. */
    private JsonElement statisticalInfo(Call call) throws ApiError {
        Account user = call.user();
        List<JsonElement> all = new ArrayList<>();
        for (Thermostat t : usable(call)) {
            int[] counts = new int[3];
            for (MessageApi.Push p : MessageApi.pushes(user)) {
                if (p.deviceId.equals(t.id) && p.reporter != null) {
                    counts[p.state]++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("device_id", t.id);
            o.addProperty("center_device_id", "");
            o.addProperty("abnormal_msg", t.online ? "" : "offline");
            o.addProperty("locking_num", counts[0]);
            o.addProperty("unlocking_num", counts[1]);
            o.addProperty("refuse_num", counts[2]);
            all.add(o);
        }
        return call.page(all);
    }

    private static int workState(Thermostat t) {
        return !t.online ? OFFLINE : t.power == 1 ? OPEN : CLOSE;
    }

    private static Map<String, Scene> scenes(Account user) {
        return SCENES.computeIfAbsent(user.name, name -> {
            Map<String, Scene> scenes = new LinkedHashMap<>();
            Scene home = new Scene("1", "At home", 1);
            home.checked = true;
            scenes.put(home.id, home);
            scenes.put("2", new Scene("2", "Leave home", 2));
            return scenes;
        });
    }

    private static Scene scene(Call call) throws ApiError {
        Scene scene = scenes(call.user()).get(call.need("scene_id"));
        if (scene == null) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        return scene;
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
}
