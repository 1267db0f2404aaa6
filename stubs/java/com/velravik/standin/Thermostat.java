/*
 * Stand-in for one thermostat: its Wi-Fi and binding at the platform (owner, alias, shares, like,
 * suspend, firmware) and its control state, on which IotRunCmd runs. The cmd codes and argument
 * lists are those of TemperatureController's wire contract; the custom frames use the app's
 * layouts (FastSetActivity, CustomSetListActivity: temperatures as (celsius + 20) * 2).
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Thermostat {

    /** Product type TEMPERATURE_CONTROL. */
    public static final String CLASS_CODE = "60102";
    /** IoT commands it supports: code, arg_type (1 int, 2 double, 4 bytes), cmd_type (1 write, 2 read, 3 both). */
    static final String[][] CMDS = {
            {"903801", "1", "3"}, {"903805", "2", "3"}, {"903807", "1", "3"}, {"602002", "1", "3"},
            {"903901", "2", "2"}, {"801301", "2", "2"}, {"903907", "1", "2"}, {"601005", "1", "2"},
            {"903950", "4", "3"}, {"903951", "4", "3"}, {"903952", "4", "3"}};

    public final String id;
    public boolean online;
    public String ssid;
    public String wifiPassword;

    /** Account name of the owner, null while unbound. */
    public String owner;
    /** When the owner bound it (System.nanoTime), for the list in binding order. */
    long boundAt;
    public String likeName = "";
    public final Set<String> sharedWith = new LinkedHashSet<>();
    public boolean publicShare;
    public final Set<String> likedBy = new LinkedHashSet<>();
    public int suspend;
    public String romVersion = "1.0.0";
    public String wifiRomVersion = "1.0.0";

    int power = 1;
    int mode = 1;
    double setTemperature = 20.0;
    double indoorTemperature = 21.5;
    double humidity = 45.0;
    int wifiStrength = 75;
    int timeZone = 8;
    /** The frames of each custom command (base64), as last written. */
    final Map<String, List<String>> frames = new HashMap<>();

    Thermostat(String id) {
        this.id = id;
        // Mode temperatures: flag, comfortable 21, energy saving 17, party 23, outdoor 10.
        frames.put("903950", frame(new byte[]{0, 82, 74, 86, 60}));
        // Week schedule: flag, 18 slot temperatures, then 18 slot starts (minutes, low byte first).
        byte[] schedule = new byte[1 + 18 + 36];
        int[] starts = {0, 360, 480, 720, 840, 1080};
        int[] temps = {17, 21, 18, 21, 18, 21};
        for (int slot = 0; slot < 18; slot++) {
            schedule[1 + slot] = (byte) ((temps[slot % 6] + 20) * 2);
            schedule[19 + 2 * slot] = (byte) (starts[slot % 6] & 0xff);
            schedule[20 + 2 * slot] = (byte) (starts[slot % 6] >> 8);
        }
        frames.put("903951", frame(schedule));
        // Power use: flag, then the last seven days in 0.1 kWh.
        frames.put("903952", frame(new byte[]{0, 0, 0, 0, 0, 0, 0, 0}));
    }

    /** True when the account owns it or it is shared with the account. */
    public boolean usableBy(String account) {
        return account.equals(owner) || sharedWith.contains(account);
    }

    /** 1 while it heats: switched on and the room below the set temperature. */
    int workState() {
        return power == 1 && indoorTemperature < setTemperature ? 1 : 0;
    }

    /**
     * Runs one IoT command: with an argument it writes the value, without one it reads; the reply
     * carries the value now in force. 9001 for a code it lacks or a value out of range.
     */
    JsonObject run(String cmd, JsonArray ints, JsonArray doubles, JsonArray bytes) throws ApiError {
        JsonObject reply = new JsonObject();
        reply.addProperty("cmd_result", 0);
        switch (cmd) {
            case "903801":
                if (has(ints)) {
                    power = range(ints.get(0).getAsInt(), 0, 1);
                }
                return ints(reply, power);
            case "903807":
                if (has(ints)) {
                    mode = range(ints.get(0).getAsInt(), 1, 5);
                }
                return ints(reply, mode);
            case "602002":
                if (has(ints)) {
                    timeZone = range(ints.get(0).getAsInt(), -12, 14);
                }
                return ints(reply, timeZone);
            case "903805":
                if (has(doubles)) {
                    double t = doubles.get(0).getAsDouble();
                    if (t < 5 || t > 35) {
                        throw new ApiError(ApiError.BAD_REQUEST);
                    }
                    setTemperature = t;
                }
                return doubles(reply, setTemperature);
            case "903901":
                return doubles(reply, indoorTemperature);
            case "801301":
                return doubles(reply, humidity);
            case "601005":
                return ints(reply, wifiStrength);
            case "903907":
                return ints(reply, workState());
            case "903950":
            case "903951":
            case "903952":
                if (has(bytes) && !isReadFrame(bytes)) {
                    List<String> written = new ArrayList<>();
                    for (JsonElement e : bytes) {
                        written.add(e.getAsString());
                    }
                    frames.put(cmd, written);
                }
                JsonArray out = new JsonArray();
                for (String f : frames.get(cmd)) {
                    out.add(f);
                }
                reply.add("arg_byte", out);
                return reply;
            default:
                throw new ApiError(ApiError.BAD_REQUEST);
        }
    }

    /** The value of a readable command, as GetDeviceReportData's data entry. */
    JsonObject report(String cmd) throws ApiError {
        JsonObject reply = run(cmd, null, null, null);
        JsonObject data = new JsonObject();
        data.addProperty("cmd_id", cmd);
        copy(reply, "arg_int32", data, "data_int32");
        copy(reply, "arg_double", data, "data_double");
        copy(reply, "arg_byte", data, "data_byte");
        return data;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (from.has(key)) {
            to.add(as, from.get(key));
        }
    }

    /** A read of custom frames sends one frame holding the single byte 0. */
    private static boolean isReadFrame(JsonArray bytes) {
        if (bytes.size() != 1) {
            return false;
        }
        byte[] data = Base64.getDecoder().decode(bytes.get(0).getAsString());
        return data.length == 1 && data[0] == 0;
    }

    private static boolean has(JsonArray a) {
        return a != null && a.size() > 0;
    }

    private static int range(int value, int min, int max) throws ApiError {
        if (value < min || value > max) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        return value;
    }

    private static JsonObject ints(JsonObject reply, int value) {
        JsonArray a = new JsonArray();
        a.add(value);
        reply.add("arg_int32", a);
        return reply;
    }

    private static JsonObject doubles(JsonObject reply, double value) {
        JsonArray a = new JsonArray();
        a.add(value);
        reply.add("arg_double", a);
        return reply;
    }

    private static List<String> frame(byte[] data) {
        List<String> list = new ArrayList<>();
        list.add(Base64.getEncoder().encodeToString(data));
        return list;
    }
}
