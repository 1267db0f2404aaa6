/*
 * Stand-in for the cloud platform's messages (v3 …/apiv3/user, v4 …/v4/user/msg): the push
 * messages of the thermostats and the system messages of each account, kept in memory with their
 * read marks and doorbell answers.
 * A thermostat pushes an alarm when the platform finds its work state changed since it last looked
 * (heating started or stopped, gone offline); it looks whenever messages are asked for, and each
 * push goes out on the open push connections (DeviceLink) of the accounts that may use it. System
 * messages are the notices other commands leave (home and family invitations and applications) and
 * one for each device shared with the account.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MessageApi implements Api {

    /** PushMsgType ALARM; AlarmLevel NORMAL, IMPORTANT; SystemMsgType NOTICE, DEVICE_SHARE. */
    private static final int ALARM = 1;
    private static final int NORMAL = 1, IMPORTANT = 2;
    private static final int NOTICE = 1, DEVICE_SHARE = 2;

    /** Newest last. */
    private static final List<Push> PUSHES = new ArrayList<>();
    private static final List<SysMsg> SYS = new ArrayList<>();
    /** The work state each thermostat had when last looked at (-1 offline). */
    private static final Map<String, Integer> SEEN = new HashMap<>();
    /** "account/device" of the shares already noticed. */
    private static final Set<String> SHARES_NOTICED = new HashSet<>();
    private static long nextPush = 1;
    private static int nextSys = 1;

    /** One push message of a device. */
    static final class Push {
        final long msgId = nextPush++;
        final String pushId = "push-" + msgId;
        final long time = System.currentTimeMillis();
        String deviceId;
        int type;
        int level;
        String title;
        String body;
        final Set<String> readBy = new HashSet<>();
        /** Doorbell answer: the account that answered (null while none) and its DoorbellAction. */
        String reporter;
        int state;
    }

    private static final class SysMsg {
        final int id = nextSys++;
        final long time = System.currentTimeMillis();
        String account;
        String deviceId;
        int type;
        String body;
        boolean read;
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("GetPushList", call -> call.v4() ? pushListV4(call) : pushList(call));
        handlers.put("GetPushListV2", this::pushListV2);
        handlers.put("PushMsgAdvList", this::advList);
        handlers.put("GetDevicePushList", this::devicePushList);
        handlers.put("PushSetRead", call -> {
            Account user = call.user();
            Push push = call.v4() ? push(user, call.need("push_id")) : null;
            if (!call.v4()) {
                for (Push p : pushes(user)) {
                    if (p.msgId == call.num("msg_id", -1)) {
                        push = p;
                    }
                }
            }
            if (push == null) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            push.readBy.add(user.name);
            return null;
        });
        handlers.put("GetSysPushList", this::sysPushList);
        handlers.put("SysPushSetRead", call -> {
            Account user = call.user();
            for (SysMsg m : sys(user)) {
                if (m.id == call.num("id", -1)) {
                    m.read = true;
                    return null;
                }
            }
            throw new ApiError(ApiError.BAD_REQUEST);
        });
    }

    /** Leaves a notice among the account's system messages. */
    static void notice(String account, String deviceId, String body) {
        SysMsg m = new SysMsg();
        m.account = account;
        m.deviceId = deviceId;
        m.type = NOTICE;
        m.body = body;
        SYS.add(m);
    }

    /** The push messages of the devices the account may use, newest first. */
    static List<Push> pushes(Account user) {
        observe();
        List<Push> out = new ArrayList<>();
        for (int i = PUSHES.size() - 1; i >= 0; i--) {
            Push p = PUSHES.get(i);
            Thermostat t = Thermostats.find(p.deviceId);
            if (t != null && t.usableBy(user.name)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The account's push message of that push id, or null. */
    static Push push(Account user, String pushId) {
        for (Push p : pushes(user)) {
            if (p.pushId.equals(pushId)) {
                return p;
            }
        }
        return null;
    }

    /** Pushes an alarm for each thermostat whose work state changed since the last look. */
    private static void observe() {
        for (Thermostat t : Thermostats.all()) {
            int state = t.online ? t.workState() : -1;
            Integer before = SEEN.put(t.id, state);
            if (before == null || before == state) {
                continue;
            }
            Push p = new Push();
            p.deviceId = t.id;
            p.type = ALARM;
            p.level = state < 0 ? IMPORTANT : NORMAL;
            p.title = state < 0 ? "Thermostat offline" : state == 1 ? "Heating started" : "Heating stopped";
            p.body = String.format(Locale.ROOT, "%s: room %.1f °C, set %.1f °C", t.likeName.isEmpty() ? t.id : t.likeName,
                    t.indoorTemperature, t.setTemperature);
            PUSHES.add(p);
            DeviceLink.push(p);
        }
    }

    /** The account's system messages, newest first, after noticing the devices newly shared with it. */
    private static List<SysMsg> sys(Account user) {
        for (Thermostat t : Thermostats.all()) {
            if (t.sharedWith.contains(user.name) && SHARES_NOTICED.add(user.name + "/" + t.id)) {
                SysMsg m = new SysMsg();
                m.account = user.name;
                m.deviceId = t.id;
                m.type = DEVICE_SHARE;
                m.body = t.owner + " shares " + (t.likeName.isEmpty() ? t.id : t.likeName) + " with you";
                SYS.add(m);
            }
        }
        List<SysMsg> out = new ArrayList<>();
        for (int i = SYS.size() - 1; i >= 0; i--) {
            if (SYS.get(i).account.equals(user.name)) {
                out.add(SYS.get(i));
            }
        }
        return out;
    }

    /** The fields every push list shares; times as the v3 lists read them (create ms, alarm s). */
    static JsonObject entry(Push p, Account user) {
        JsonObject o = new JsonObject();
        o.addProperty("device_id", p.deviceId);
        o.addProperty("push_id", p.pushId);
        o.addProperty("msg_id", p.msgId);
        o.addProperty("msg_type", p.type);
        o.addProperty("msg_title", p.title);
        o.addProperty("msg_body", p.body);
        o.addProperty("att_flag", 0);
        o.addProperty("record_flag", 0);
        o.addProperty("create_time", p.time);
        o.addProperty("alarm_time", p.time / 1000);
        o.addProperty("alarm_level", p.level);
        o.addProperty("alarm_rawdevice", p.deviceId);
        o.addProperty("is_read", p.readBy.contains(user.name) ? 1 : 0);
        return o;
    }

    private static void reporter(JsonObject o, Push p) {
        Account reporter = Accounts.find(p.reporter);
        o.addProperty("reporter_name", reporter == null ? "" : reporter.name);
        o.addProperty("reporter_like_name", reporter == null ? "" : reporter.likeName);
        o.addProperty("reporter_remark", "");
        o.addProperty("state", p.state);
    }

    /** v3: one page of the pushes, of one device when device_id is given. */
    private JsonElement pushList(Call call) throws ApiError {
        Account user = call.user();
        String device = call.str("device_id");
        List<JsonElement> all = new ArrayList<>();
        for (Push p : pushes(user)) {
            if (device == null || device.isEmpty() || device.equals(p.deviceId)) {
                JsonObject o = entry(p, user);
                o.add("alarm_raw_deviceid", o.remove("alarm_rawdevice"));
                o.remove("push_id");
                all.add(o);
            }
        }
        return call.page(all);
    }

    /** v3: up to size pushes whose alarm time (seconds) lies between start_time and end_time (0: now). */
    private JsonElement pushListV2(Call call) throws ApiError {
        Account user = call.user();
        String device = call.str("device_id");
        long from = call.body.has("start_time") ? call.body.get("start_time").getAsLong() : 0;
        long to = call.body.has("end_time") ? call.body.get("end_time").getAsLong() : 0;
        int size = call.num("size", 0);
        List<JsonElement> all = new ArrayList<>();
        for (Push p : pushes(user)) {
            long at = p.time / 1000;
            if ((device == null || device.isEmpty() || device.equals(p.deviceId)) && at >= from && (to == 0 || at <= to)
                    && (size <= 0 || all.size() < size)) {
                JsonObject o = entry(p, user);
                reporter(o, p);
                all.add(o);
            }
        }
        return call.page(all);
    }

    /** v4: up to total_num pushes between start_time and end_time (ms, either order), of a device or an area. */
    private JsonElement pushListV4(Call call) throws ApiError {
        Account user = call.user();
        String device = call.str("device_id");
        String area = call.str("area_guid");
        Set<String> inArea = area == null || area.isEmpty() ? null : HomeApi.areaDevices(area);
        long a = call.body.has("start_time") ? call.body.get("start_time").getAsLong() : 0;
        long b = call.body.has("end_time") ? call.body.get("end_time").getAsLong() : 0;
        int max = call.num("total_num", 0);
        JsonArray out = new JsonArray();
        for (Push p : pushes(user)) {
            if ((device == null || device.isEmpty() || device.equals(p.deviceId))
                    && (inArea == null || inArea.contains(p.deviceId))
                    && p.time >= Math.min(a, b) && p.time <= Math.max(a, b) && out.size() < max) {
                JsonObject o = entry(p, user);
                o.add("alarm_raw_deviceid", o.remove("alarm_rawdevice"));
                o.addProperty("alarm_time", p.time);
                reporter(o, p);
                out.add(o);
            }
        }
        return out;
    }

    /** v3: the pushes of a central device, of one of its raw devices when device_id is given. */
    private JsonElement advList(Call call) throws ApiError {
        Account user = call.user();
        String center = call.need("center_device_id");
        String device = call.str("device_id");
        List<JsonElement> all = new ArrayList<>();
        for (Push p : pushes(user)) {
            if (center.equals(p.deviceId) && (device == null || device.isEmpty() || device.equals(p.deviceId))) {
                JsonObject o = entry(p, user);
                o.remove("alarm_time");
                all.add(o);
            }
        }
        return call.page(all);
    }

    /** v4: the newest push of each device asked. */
    private JsonElement devicePushList(Call call) throws ApiError {
        Account user = call.user();
        List<String> ids = call.list("device_ids");
        Map<String, JsonObject> newest = new LinkedHashMap<>();
        for (Push p : pushes(user)) {
            if (ids.contains(p.deviceId) && !newest.containsKey(p.deviceId)) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", p.deviceId);
                o.addProperty("msg_type", p.type);
                o.addProperty("is_read", p.readBy.contains(user.name) ? 1 : 0);
                o.addProperty("create_time", p.time);
                newest.put(p.deviceId, o);
            }
        }
        JsonArray out = new JsonArray();
        newest.values().forEach(out::add);
        return out;
    }

    /** One page of the account's system messages (v3: of one device when device_id is given). */
    private JsonElement sysPushList(Call call) throws ApiError {
        Account user = call.user();
        String device = call.v4() ? null : call.str("device_id");
        List<JsonElement> all = new ArrayList<>();
        for (SysMsg m : sys(user)) {
            if (device == null || device.isEmpty() || device.equals(m.deviceId)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(m.id));
                o.addProperty("device_id", m.deviceId);
                o.addProperty("msg_type", m.type);
                o.addProperty("msg_body", m.body);
                o.addProperty("is_read", m.read ? 1 : 0);
                o.addProperty("create_time", m.time);
                all.add(o);
            }
        }
        return call.page(all);
    }
}
