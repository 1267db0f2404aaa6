package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * Whether the thermostat is heating in its current mode: 0 not working, 1 working. Callers compare
 * the default toString() with "NOT_WORK".
 */
public enum ModeWorkState {
    NOT_WORK(0),
    WORK(1);

    private int state;

    ModeWorkState(int state) {
        this.state = state;
    }

    /**
     * A null or unknown state gives null.
     */
    public static ModeWorkState getModeWorkState(Integer state) {
        for (ModeWorkState value : values()) {
            if (state != null && value.state == state) {
                return value;
            }
        }
        return null;
    }
}
