/*
 * Stand-in for the cloud platform's reports: doorbell answers to push messages (v3 and v4), the
 * list of answered pushes, the sensor lookups of central (hub) devices, and the log collector's
 * PutLogs. The thermostats are no hubs: no sensor is ever added under them, so a sensor id is
 * unknown (not added, not legal) and a hub's sub-device list is empty. Uploaded logs are appended
 * to target/standin/logs.txt.
 */
package com.velravik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportApi implements Api {

    public static final File LOGS = new File("target/standin/logs.txt");

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("ReportDoorBellState", call -> {
            Account user = call.user();
            MessageApi.Push push = MessageApi.push(user, call.need("push_id"));
            int state = call.num("report_state", -1);
            if (push == null || state < 0 || state > 2) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            push.reporter = user.name;
            push.state = state;
            return null;
        });
        handlers.put("DoorBellStateList", this::doorBellStateList);
        handlers.put("SensorCheckIsAdded", call -> {
            call.user();
            List<JsonElement> all = new ArrayList<>();
            for (String id : call.list("device_ids")) {
                JsonObject o = new JsonObject();
                o.addProperty("device_id", id);
                o.addProperty("center_device_id", "");
                o.addProperty("owner_name", "");
                o.addProperty("is_added", 0);
                o.addProperty("state", 0);
                all.add(o);
            }
            return call.page(all);
        });
        handlers.put("SensorDeviceList", call -> {
            Account user = call.user();
            for (String id : call.list("center_device_ids")) {
                Thermostats.usable(user, id);
            }
            return call.page(new ArrayList<>());
        });
        handlers.put("PutLogs", this::putLogs);
    }

    /** The answered pushes of the devices asked (of every usable device when none is named). */
    private JsonElement doorBellStateList(Call call) throws ApiError {
        Account user = call.user();
        List<String> ids = call.list("device_ids");
        List<JsonElement> all = new ArrayList<>();
        for (MessageApi.Push p : MessageApi.pushes(user)) {
            if (p.reporter != null && (ids.isEmpty() || ids.contains(p.deviceId))) {
                JsonObject o = MessageApi.entry(p, user);
                o.remove("alarm_time");
                o.addProperty("report_id", Accounts.find(p.reporter).userId);
                o.addProperty("report_state", p.state);
                all.add(o);
            }
        }
        return call.page(all);
    }

    private JsonElement putLogs(Call call) throws ApiError {
        String log = call.need("log");
        LOGS.getParentFile().mkdirs();
        try (Writer out = new FileWriter(LOGS, StandardCharsets.UTF_8, true)) {
            out.write(call.str("level") + " " + call.num("type", 0) + " " + call.str("appid") + " " + call.str("cmd")
                    + " " + call.num("err_code", 0) + "\n" + log + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
