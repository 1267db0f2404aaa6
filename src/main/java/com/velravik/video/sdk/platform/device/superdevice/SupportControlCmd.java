/*
 * Maps the string command codes used with the server to named commands for controllable devices
 * such as air conditioners, thermostats and smart lights. Each constant carries one code, which
 * getCmd returns. Five control/obtain pairs share a code, so a code alone cannot pick a constant.
 * getSupportControlCmd resolves a code string together with an int type flag, and delegates to
 * controlOrObtain for the shared codes. Any code it does not recognise yields null.
 */
package com.velravik.video.sdk.platform.device.superdevice;

/**
 * 服务器支持指令
 * 用于类似空调等控制类设备
 */
public enum SupportControlCmd {

    /**
     * 获取电力状态
     */
    OBTAIN_POWER_SITUATION("601001"),
    /**
     * 获取电量设备当前电量
     */
    OBTAIN_CURRENT_POWER("601002"),
    /**
     * 获取电量设备可用时间
     */
    OBTAIN_POWER_AVAILABLE_TIME("601003"),
    /**
     * 获取总电量
     */
    OBTAIN_TOTAL_POWER("601004"),
    /**
     * 获取wifi信号强度
     */
    OBTAIN_WIFI_STRENGTH("601005"),
    /**
     * 获取云中继设备下一级设备在线状态
     */
    OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE("601006"),
    /**
     * 获取云中继与设备连接的关系
     */
    OBTAIN_RELATION_FROM_CENTER_DEVICE("601007"),


    //设备自带故障码
    /**
     * 故障码上报
     */
    OBTAIN_FAULT_CODE("903920"),
    /**
     * 获取上一级设备或设备自身连接模式
     */
    OBTAIN_CONNECT_MODE("601008"),
    /**
     * 设置设备时间
     */
    SET_DEVICE_TIME("602001"),
    /**
     * 设置设备时区
     */
    SET_DEVICE_TIME_ZONE("602002"),
    /**
     * Has no inline note; getSupportControlCmd returns it for its code whatever the type flag is,
     * like every constant with a code of its own.
     */
    SET_TIME_SEASON("602005"),
    /**
     * Readings with a unique code, like this one, map straight from the code, and the type flag is
     * ignored for them.
     */
    OBTAIN_INDOOR_TEMPERATURE("903901"),//标识 空调 获取室内温度

    OBTAIN_OUTDOOR_TEMPERATURE("903902"),//标识 空调 获取室外温度

    OBTAIN_AIR_QUALITY("903904"),//标识 空调 获取空气质量

    OBTAIN_AIR_CONDITION_POWER("903905"),//标识 空调 获取当前功率

    /**
     * Shares code 903801 with OBTAIN_TEMPERATURE_CONTROLLER_SWITCH, so getCmd cannot tell the two
     * apart; a lookup by code needs the type flag of getSupportControlCmd to choose between them.
     */
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH("903801"),//标识 空调 温控器开关

    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH("903801"),//标识 空调 获取温控器开关状态

    /**
     * Same code 903802 as OBTAIN_MODE_SELECTION; the type flag decides which of the two a lookup
     * returns.
     */
    CONTROL_MODE_SELECTION("903802"),//标识 空调 模式选择

    OBTAIN_MODE_SELECTION("903802"),//标识 空调 获取模式状态

    /**
     * Unlike the neighbouring pairs, this code has only one constant, so a lookup returns it for
     * any type flag.
     */
    TIME_FUNCTION("903803"),//标识 空调 定时功能

    /**
     * Same code 903804 as OBTAIN_WIND_SPEED; resolved through controlOrObtain like the other
     * shared pairs.
     */
    CONTROL_WIND_SPEED("903804"),//标识 空调 风速控制

    OBTAIN_WIND_SPEED("903804"),//标识 空调 获取风速

    /**
     * Same code 903805 as OBTAIN_TEMPERATURE; for example getSupportControlCmd(1, "903805") gives
     * this constant and getSupportControlCmd(0, "903805") gives OBTAIN_TEMPERATURE.
     */
    CONTROL_TEMPERATURE("903805"),//标识 空调 温度控制

    OBTAIN_TEMPERATURE("903805"),//标识 空调 获取温度

    SCREEN_DISPLAY("903806"),//标识 空调 屏显控制

    CONTROL_TEMPERATURE_MODE("903807"),//标识 空调 控制 温度模式（冷凝器/蒸发器 摄氏/华式）

    SET_LOW_PROTECT_TEMPERATURE("903808"),//标识 空调 设置低保温温度

    SET_HIGH_PROTECT_TEMPERATURE("903809"),//标识 空调 设置高保温温度

    /**
     * Last of the thermostat settings with a unique code; every constant from SCREEN_DISPLAY to
     * here resolves without the type flag.
     */
    CONTROL_LOCK_MODE("903810"),//标识 空调 锁定模式

    /**
     * 阀门开启/关闭
     */
    OBTAIN_VALVE_STATE("903906"),
    /**
     * 开启模式
     */
    OBTAIN_MODE_WORK_STATE("903907"),

    /**
     * 开启风机
     */
    OBTAIN_FAN_STATE("903908"),
    /**
     * 获取湿度
     */
    OBTAIN_HUMIDITY("801301"),
    /**
     * 获取温度单位
     */
    OBTAIN_TEMPERATURE_UNIT("903812"),
    /**
     * 控制温度单位
     */
    CONTROL_TEMPERATURE_UNIT("903812"),


    //智能灯的参数控制
    CONTROL_SMART_LIGHT_SWITCH("903501"),//标识智能灯开关
    CONTROL_BRIGHTNESS("903502"),//标识智能灯亮度
    /**
     * Adding a constant after this one also needs a matching branch in getSupportControlCmd, or a
     * lookup by its code will return null.
     */
    CONTROL_COLORS("903503")//标识智能灯颜色
    ;
    /**
     * Code string for this command, assigned once by the constructor; no setter exists. It is not
     * unique across constants, so it is not a key on its own.
     */
    private String cmd;

    /**
     * Enum constructors are implicitly private, so the only codes are the literals declared above.
     */
    SupportControlCmd(String cmdStr) {
        this.cmd = cmdStr;
    }

    /**
     * For a paired constant this returns the same string as its partner, so a code read back
     * cannot show whether the command was a control or an obtain.
     */
    public String getCmd() {
        return this.cmd;
    }

    /**
     * Resolves a code string to a constant; type only matters for the five shared codes (903801,
     * 903802, 903804, 903805, 903812), where type 1 gives the control constant and any other value
     * gives the obtain constant. For example (7, "601001") gives OBTAIN_POWER_SITUATION, (1,
     * "903812") gives CONTROL_TEMPERATURE_UNIT, and (0, "903812") gives OBTAIN_TEMPERATURE_UNIT. A
     * code with no match returns null, so callers must check for null.
     */
    public static SupportControlCmd getSupportControlCmd(int type, String cmdNum) {
        // Each test calls equals on the constant's non-null code, so a null cmdNum matches nothing
        // and falls through to null instead of throwing. The first match in chain order wins. Only
        // the paired constants share codes, so reordering the branches would change no result.
        return OBTAIN_POWER_SITUATION.getCmd().equals(cmdNum) ?
                OBTAIN_POWER_SITUATION :
                OBTAIN_CURRENT_POWER.getCmd().equals(cmdNum) ?
                        OBTAIN_CURRENT_POWER :
                        OBTAIN_POWER_AVAILABLE_TIME.getCmd().equals(cmdNum) ?
                                OBTAIN_POWER_AVAILABLE_TIME :
                                OBTAIN_TOTAL_POWER.getCmd().equals(cmdNum) ?
                                        OBTAIN_TOTAL_POWER :
                                        OBTAIN_WIFI_STRENGTH.getCmd().equals(cmdNum) ?
                                                OBTAIN_WIFI_STRENGTH :
                                                OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE.getCmd().equals(cmdNum) ?
                                                        OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE :
                                                        OBTAIN_RELATION_FROM_CENTER_DEVICE.getCmd().equals(cmdNum) ?
                                                                OBTAIN_RELATION_FROM_CENTER_DEVICE :
                                                                OBTAIN_INDOOR_TEMPERATURE.getCmd().equals(cmdNum) ?
                                                                        OBTAIN_INDOOR_TEMPERATURE :
                                                                        OBTAIN_OUTDOOR_TEMPERATURE.getCmd().equals(cmdNum) ?
                                                                                OBTAIN_OUTDOOR_TEMPERATURE :
                                                                                OBTAIN_AIR_QUALITY.getCmd().equals(cmdNum) ?
                                                                                        OBTAIN_AIR_QUALITY :
                                                                                        OBTAIN_AIR_CONDITION_POWER.getCmd().equals(cmdNum) ?
                                                                                                OBTAIN_AIR_CONDITION_POWER :
                                                                                                OBTAIN_FAULT_CODE.getCmd().equals(cmdNum) ?
                                                                                                        OBTAIN_FAULT_CODE :
                                                                                                        OBTAIN_CONNECT_MODE.getCmd().equals(cmdNum) ?
                                                                                                                OBTAIN_CONNECT_MODE :
                                                                                                                SET_DEVICE_TIME.getCmd().equals(cmdNum) ?
                                                                                                                        SET_DEVICE_TIME :
                                                                                                                        SET_DEVICE_TIME_ZONE.getCmd().equals(cmdNum) ?
                                                                                                                                SET_DEVICE_TIME_ZONE :
                                                                                                                                (CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd().equals(cmdNum) ||
                                                                                                                                        OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd().equals(cmdNum)) ?
                                                                                                                                        controlOrObtain(type, CONTROL_TEMPERATURE_CONTROLLER_SWITCH, OBTAIN_TEMPERATURE_CONTROLLER_SWITCH) :
                                                                                                                                        (CONTROL_MODE_SELECTION.getCmd().equals(cmdNum) || OBTAIN_MODE_SELECTION.getCmd().equals(cmdNum)) ?
                                                                                                                                                controlOrObtain(type, CONTROL_MODE_SELECTION, OBTAIN_MODE_SELECTION) :
                                                                                                                                                TIME_FUNCTION.getCmd().equals(cmdNum) ?
                                                                                                                                                        TIME_FUNCTION :
                                                                                                                                                        (CONTROL_WIND_SPEED.getCmd().equals(cmdNum) || OBTAIN_WIND_SPEED.getCmd().equals(cmdNum)) ?
                                                                                                                                                                controlOrObtain(type, CONTROL_WIND_SPEED, OBTAIN_WIND_SPEED) :
                                                                                                                                                                (CONTROL_TEMPERATURE.getCmd().equals(cmdNum) || OBTAIN_TEMPERATURE.getCmd().equals(cmdNum)) ?
                                                                                                                                                                        controlOrObtain(type, CONTROL_TEMPERATURE, OBTAIN_TEMPERATURE) :
                                                                                                                                                                        SCREEN_DISPLAY.getCmd().equals(cmdNum) ?
                                                                                                                                                                                SCREEN_DISPLAY :
                                                                                                                                                                                CONTROL_TEMPERATURE_MODE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                        CONTROL_TEMPERATURE_MODE :
                                                                                                                                                                                        SET_TIME_SEASON.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                SET_TIME_SEASON :
                                                                                                                                                                                                SET_LOW_PROTECT_TEMPERATURE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                        SET_LOW_PROTECT_TEMPERATURE :
                                                                                                                                                                                                        SET_HIGH_PROTECT_TEMPERATURE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                SET_HIGH_PROTECT_TEMPERATURE :
                                                                                                                                                                                                                CONTROL_LOCK_MODE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                        CONTROL_LOCK_MODE :
                                                                                                                                                                                                                        OBTAIN_VALVE_STATE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                OBTAIN_VALVE_STATE :
                                                                                                                                                                                                                                OBTAIN_MODE_WORK_STATE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                        OBTAIN_MODE_WORK_STATE :
                                                                                                                                                                                                                                        OBTAIN_FAN_STATE.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                OBTAIN_FAN_STATE:
                                                                                                                                                                                                                                                 CONTROL_BRIGHTNESS.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                         CONTROL_BRIGHTNESS :
                                                                                                                                                                                                                                                         CONTROL_SMART_LIGHT_SWITCH.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                                 CONTROL_SMART_LIGHT_SWITCH :
                                                                                                                                                                                                                                                                 CONTROL_COLORS.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                                         CONTROL_COLORS :
                                                                                                                                                                                                                                                                         CONTROL_TEMPERATURE_UNIT.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                                                controlOrObtain(type, CONTROL_TEMPERATURE_UNIT, OBTAIN_TEMPERATURE_UNIT) :
                                                                                                                                                                                                                                                                                OBTAIN_HUMIDITY.getCmd().equals(cmdNum) ?
                                                                                                                                                                                                                                                                                        OBTAIN_HUMIDITY : null;


    }


    /**
     * Chooses within a pair that shares one code: type 1 selects ctrCmd, and every other value,
     * including 0 and negatives, selects obtainCmd.
     */
    private static SupportControlCmd controlOrObtain(int type, SupportControlCmd ctrCmd, SupportControlCmd obtainCmd) {
        return type == 1 ? ctrCmd : obtainCmd;
    }
}
