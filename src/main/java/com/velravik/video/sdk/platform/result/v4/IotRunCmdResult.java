/*
 * Result of running a command on an IoT device, tagged with the iotRunCmd command. It holds the
 * command's result code and its returned arguments split by type; byte arguments are stored as
 * Base64 strings and decoded on demand.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformResult {

    private List<Integer> mIntArgs;
    private List<Double> mDoubleArgs;
    private List<String> mStringArgs;
    private List<String> mByteStringArgs;

    private int mCmdResult;


    /**
     * Here mCmdResult stays 0.
     */
    public IotRunCmdResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.iotRunCmd;
    }

    public IotRunCmdResult(int requestId, int cmdResult, List<Integer> intArgs,
                           List<Double> doubleArgs, List<String> stringArgs, List<String> byteStringArgs) {
        this(requestId);
        mIntArgs = intArgs;
        mDoubleArgs = doubleArgs;
        mStringArgs = stringArgs;
        mByteStringArgs = byteStringArgs;
        mCmdResult = cmdResult;
    }

    public List<Integer> getIntArgs() {
        return mIntArgs;
    }

    public List<Double> getDoubleArgs() {
        return mDoubleArgs;
    }

    public List<String> getStringArgs() {
        return mStringArgs;
    }


    /**
     * Unlike the other getters this never returns null: a null or empty byte list yields an empty
     * ArrayList, otherwise each string is Base64-decoded with DEFAULT flags into a fresh list on
     * every call.
     */
    public List<byte[]> getByteArgs() {
        List<byte[]> list = new ArrayList<byte[]>();// can not be null
        if (mByteStringArgs != null && mByteStringArgs.isEmpty() == false) {
            for (String s : mByteStringArgs) {
                byte[] data = Base64.decode(s, Base64.DEFAULT);
                list.add(data);
            }
        }
        return list;
    }

    public int getCmdResult() {
        return mCmdResult;
    }


}
