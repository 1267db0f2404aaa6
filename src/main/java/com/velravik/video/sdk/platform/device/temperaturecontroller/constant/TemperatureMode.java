package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * Thermostat modes, numbered as the device and the screens number them: 1 comfortable,
 * 2 energy saving, 3 party (UNAVAILABLE), 4 outdoor, 5 custom schedule.
 */
public enum TemperatureMode {
    COMFORTABLE(1),
    ENERGY_SAVING(2),
    UNAVAILABLE(3),
    OUTDOOR(4),
    CUSTOM(5);

    private int mode;

    TemperatureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * A null or unknown number gives null.
     */
    public static TemperatureMode getTemperatureMode(Integer mode) {
        for (TemperatureMode value : values()) {
            if (mode != null && value.mode == mode) {
                return value;
            }
        }
        return null;
    }
}
