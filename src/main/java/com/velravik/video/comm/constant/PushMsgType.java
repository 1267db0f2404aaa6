package com.velravik.video.comm.constant;

/**
 * Type of a push message; getMsgType gives null for an unknown number.
 */
public enum PushMsgType {
    ALARM(1),
    VISITOR(2);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public static PushMsgType getMsgType(int num) {
        for (PushMsgType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return null;
    }
}
