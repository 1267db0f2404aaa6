/*
 * Result of running a device command: an int result code plus lists of int, double and String
 * arguments.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

public class IotRunCmdResponse {
    public int cmd_result;
    public List<Integer> arg_int32;
    public List<Double> arg_double;
    public List<String> arg_string;
    /**
     * The arg_byte values are held as Strings, not as a byte type.
     */
    public List<String> arg_byte;
}
