package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceCmdArgType {
    INTEGER("1"),  // 有符号整型
    DOUBLE("2"),  // 浮点型
    STRING("3"),  // 字符串
    BYTE("4");  // 二进制数据流

    private String code;

    DeviceCmdArgType(String code) {
        this.code = code;
    }

    /**
     * Maps GetDeviceCmdResponse.Cmd.arg_type ("1" to "4"). A null or unknown code gives null.
     */
    public static DeviceCmdArgType getType(String code) {
        for (DeviceCmdArgType value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return null;
    }
}
