/*
 * Fills body for a V4_IOT_RUN_CMD request: the ids and cmd are assigned directly, the int, double
 * and string argument lists are kept by reference, and only arg_byte is rebuilt as a new list of
 * strings.
 */
package com.velravik.video.sdk.platform.request.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one command on a device. Byte arguments travel as Base64 strings, the form in which
 * IotRunCmdResult receives the reply's byte arguments.
 */
public class IotRunCmdRequest extends V4BaseRequest {

    public Body body = new Body();

    public IotRunCmdRequest(int request_id, String device_id, String cmd, String sub_device_id,
            ArrayList<Integer> arg_int32, ArrayList<Double> arg_double, ArrayList<String> arg_string,
            ArrayList<byte[]> arg_byte) {
        super(BaseRequest.Cmd.V4_IOT_RUN_CMD, request_id);
        body.device_id = device_id;
        body.cmd = cmd;
        body.sub_device_id = sub_device_id;
        body.arg_int32 = arg_int32;
        body.arg_double = arg_double;
        body.arg_string = arg_string;
        // A null arg_byte leaves body.arg_byte null rather than an empty list; an empty arg_byte
        // gives an empty list.
        if (arg_byte != null) {
            body.arg_byte = new ArrayList<String>();
            for (byte[] data : arg_byte) {
                // NO_WRAP keeps each encoding on one line with no trailing newline; for example,
                // bytes 1, 2, 3 become "AQID", and the output order matches the input list.
                body.arg_byte.add(Base64.encodeToString(data, Base64.NO_WRAP));
            }
        }
    }

    public class Body {
        String device_id;
        String cmd;
        String sub_device_id;
        List<Integer> arg_int32;
        List<Double> arg_double;
        List<String> arg_string;
        List<String> arg_byte;
    }
}
