package com.velravik.video.sdk.platform.constant;

public enum SceneType {
    AT_HOME(1),
    LEAVE_HOME(2),
    CUSTOM(3);

    private int num;

    SceneType(int num) {
        this.num = num;
    }

    /**
     * Only 1, 2 and 3 map to a constant; any other number gives null.
     */
    public static SceneType getSceneType(int num) {
        for (SceneType value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
