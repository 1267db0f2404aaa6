/*
 * Two static parsers fill a DeviceCmd from server strings: handleDeviceCmdArg sets the argument
 * type and at most one range, handlerDeviceRestrictCmdArg the list of cross-command restrictions.
 * Each builds its inner object completely before handing it to the DeviceCmd, and catches any
 * RuntimeException thrown by Gson or by a missing field, so a bad string is only logged at debug
 * level. The two calls are independent and may be made in either order.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the argument strings of a device command (GetDeviceCmdResponse.Cmd) into its DeviceCmd.
 *
 * arg_value, for arg_type "1" (integer) or "2" (float): a JSON object
 * {@code {"min":5,"max":35,"step":1}} gives the Int or Double range; for "1" a JSON array
 * {@code [0,1,2]} lists the allowed values (EnumRange). Other types carry no range.
 *
 * arg_value_restrict: a JSON array of
 * {@code {"cmd_id":"903802","cmd_type":1,"arg_index":0,"arg_value":1,"support_values":[5,6]}},
 * each meaning: while argument arg_index of command cmd_id (cmd_type as in
 * SupportControlCmd.getSupportControlCmd, 1 when absent) is arg_value, this command accepts only
 * support_values.
 *
 * Empty or malformed strings leave the DeviceCmd as it was.
 */
public class CmdArgCheckUtil {

    public static void handleDeviceCmdArg(DeviceCmd deviceCmd, String argType, String argValue) {
        DeviceCmdArgType type = DeviceCmdArgType.getType(argType);
        // The type is stored before the early return, so a DeviceCmd whose arg_value is empty, or
        // whose type has no range, still gets its type.
        deviceCmd.setDeviceCmdArgType(type);
        if (TextUtils.isEmpty(argValue) || (type != DeviceCmdArgType.INTEGER && type != DeviceCmdArgType.DOUBLE)) {
            return;
        }
        try {
            // Malformed JSON throws here and is caught below; a bare primitive such as "5" is
            // neither object nor array, so nothing is set.
            JsonElement value = JsonParser.parseString(argValue);
            if (value.isJsonObject()) {
                JsonObject range = value.getAsJsonObject();
                if (type == DeviceCmdArgType.INTEGER) {
                    DeviceCmd.IntRange intRange = deviceCmd.new IntRange();
                    // A missing "min", "max" or "step" makes get return null and the call throw;
                    // because setIntegerRange runs last, the DeviceCmd is left without a partial
                    // range.
                    intRange.setMinVal(range.get("min").getAsInt());
                    intRange.setMaxVal(range.get("max").getAsInt());
                    intRange.setStepLength(range.get("step").getAsInt());
                    deviceCmd.setIntegerRange(intRange);
                } else {
                    DeviceCmd.DoubleRange doubleRange = deviceCmd.new DoubleRange();
                    // Same rule as the integer branch: setDoubleRange is reached only when all
                    // three keys parse.
                    doubleRange.setMinVal(range.get("min").getAsDouble());
                    doubleRange.setMaxVal(range.get("max").getAsDouble());
                    doubleRange.setStepLength(range.get("step").getAsDouble());
                    deviceCmd.setDoubleRange(doubleRange);
                }
            } else if (value.isJsonArray() && type == DeviceCmdArgType.INTEGER) {
                List<Integer> values = new ArrayList<Integer>();
                for (JsonElement element : value.getAsJsonArray()) {
                    // One unreadable element, such as "a" in [0,"a"], throws and drops the whole
                    // list before setEnumRange.
                    values.add(element.getAsInt());
                }
                DeviceCmd.EnumRange enumRange = deviceCmd.new EnumRange();
                enumRange.setEnumRangeValue(values);
                deviceCmd.setEnumRange(enumRange);
            }
        } catch (RuntimeException e) {
            DanaLog.d("CmdArgCheckUtil", "bad arg_value " + argValue + ": " + e);
        }
    }

    public static void handlerDeviceRestrictCmdArg(DeviceCmd deviceCmd, String argValueRestrict) {
        if (TextUtils.isEmpty(argValueRestrict)) {
            return;
        }
        try {
            List<DeviceCmd.CmdRestrict> restricts = new ArrayList<DeviceCmd.CmdRestrict>();
            // A top-level value that is not an array throws here; "[]" parses and leads to an
            // empty list being set.
            for (JsonElement element : JsonParser.parseString(argValueRestrict).getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                DeviceCmd.CmdRestrict restrict = deviceCmd.new CmdRestrict();
                int cmdType = item.has("cmd_type") ? item.get("cmd_type").getAsInt() : 1;
                restrict.setSupportCmd(SupportControlCmd.getSupportControlCmd(cmdType, item.get("cmd_id").getAsString()));
                restrict.setRestrictArgIndex(item.get("arg_index").getAsInt());
                // Read as a double, so an arg_value of 1 is stored as 1.0.
                restrict.setRestrictArgValue(item.get("arg_value").getAsDouble());
                List<Double> supportValues = new ArrayList<Double>();
                // getAsJsonArray returns null when support_values is absent, so the loop throws
                // and this item, with every other one, is discarded.
                JsonArray values = item.getAsJsonArray("support_values");
                for (JsonElement value : values) {
                    // With support_values [5,6] the list becomes [5.0, 6.0].
                    supportValues.add(value.getAsDouble());
                }
                restrict.setSuportArgValues(supportValues);
                restricts.add(restrict);
            }
            // Reached only after every item parsed, so one bad item leaves the DeviceCmd's
            // restrictions as they were.
            deviceCmd.setCmdRestrict(restricts);
        } catch (RuntimeException e) {
            DanaLog.d("CmdArgCheckUtil", "bad arg_value_restrict " + argValueRestrict + ": " + e);
        }
    }
}
