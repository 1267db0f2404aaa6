package com.velravik.video.comm.constant;

/**
 * Level of an alarm message; getAlarmLevel gives null for an unknown number.
 */
public enum AlarmLevel {
    NORMAL(1),
    IMPORTANT(2),
    URGENT(3);

    private final int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public static AlarmLevel getAlarmLevel(int num) {
        for (AlarmLevel level : values()) {
            if (level.num == num) {
                return level;
            }
        }
        return null;
    }
}
