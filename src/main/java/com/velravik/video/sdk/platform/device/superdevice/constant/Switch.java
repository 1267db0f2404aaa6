package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * On/off state of a controllable device, as its int argument on the wire (1 = on).
 */
public enum Switch {
    CLOSE(0),
    OPEN(1);

    private int state;

    Switch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * A null or unknown state gives null.
     */
    public static Switch getSwitch(Integer state) {
        for (Switch value : values()) {
            if (state != null && value.state == state) {
                return value;
            }
        }
        return null;
    }
}
