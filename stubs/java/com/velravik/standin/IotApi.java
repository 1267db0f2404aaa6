/*
 * Stand-in for the cloud platform's IoT command (…/v4/iot_user_device, IotRunCmd): forwards the
 * command to the thermostat the account may use and answers its reply as a one-entry list.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

public class IotApi implements Api {

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("IotRunCmd", call -> {
            Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
            if (!t.online) {
                throw new ApiError(ApiError.UNKNOWN_DEVICE);
            }
            JsonArray out = new JsonArray();
            out.add(t.run(call.need("cmd"), array(call, "arg_int32"), array(call, "arg_double"),
                    array(call, "arg_byte")));
            return out;
        });
    }

    private static JsonArray array(Call call, String name) {
        JsonElement e = call.body.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }
}
