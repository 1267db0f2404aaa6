/*
 * Builds one log upload request. The command is always PUT_LOGS, and every payload value goes into
 * the nested Body.
 */
package com.velravik.video.sdk.platform.logput;

import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.platform.base.BaseRequest;

/**
 * The log upload LogPut posts to the log collector.
 */
public class PutLogsRequest extends BaseRequest {

    public Body body;

    public PutLogsRequest(int requestId, DanaLogSave.LogLevel level, DanaLogSave.LogType type,
                          String appid, String cmd, int errCode, String log) {
        super(Cmd.PUT_LOGS, requestId);
        body = new Body();
        // level and type must be non-null, because getLevel() and getType() are called on them.
        // The level is stored as a String and the type as an int.
        body.level = level.getLevel();
        body.type = type.getType();
        body.appid = appid;
        body.cmd = cmd;
        body.err_code = errCode;
        body.log = log;
    }

    /**
     * Its fields are public, so the payload values can be read directly from body.
     */
    public static class Body {
        public String level;
        public int type;
        public String appid;
        public String cmd;
        public int err_code;
        public String log;
    }
}
