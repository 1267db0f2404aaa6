package com.velravik.video.sdk.platform.device.temperaturecontroller;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.superdevice.result.SetTimeZoneResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainHumidityResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeWorkStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWifiStrengthResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A thermostat of the account. Every call runs one IoT command on this device through
 * Session.iotRunCmdV4 and answers the handler with its own result class, carrying the caller's
 * request id; failures reach the handler unchanged, with that result class and no value.
 * <p>
 * Wire contract (body of the reply: a list whose first entry holds arg_int32 / arg_double /
 * arg_byte). A control and its obtain share one code: the control carries its value, the obtain
 * carries no argument list at all. Controls are answered with the value now in force.
 * <ul>
 * <li>switch: cmd 903801, control arg_int32 [1 on / 0 off], answer arg_int32[0];</li>
 * <li>set temperature: cmd 903805, control arg_double [celsius], answer arg_double[0];</li>
 * <li>temperature mode: cmd 903807, control arg_int32 [mode 1-5, see TemperatureMode], answer
 * arg_int32[0];</li>
 * <li>obtain indoor temperature: cmd 903901, answer arg_double[0];</li>
 * <li>obtain humidity: cmd 801301, answer arg_double[0];</li>
 * <li>obtain mode work state: cmd 903907, answer arg_int32[0] (0 not working, 1 working);</li>
 * <li>obtain wifi strength: cmd 601005, answer arg_int32[0] (0-100);</li>
 * <li>set time zone: cmd 602002, arg_int32 [hours east of UTC], answer arg_int32[0];</li>
 * <li>custom command: cmd as given (903950, 903951, 903952), arg_byte the frames as given
 * (Base64), answer arg_byte the reply frames.</li>
 * </ul>
 * A non-zero reply code (for instance a device the account lacks) reaches onCommandExecFailure.
 */
public class TemperatureController extends Device {

    private static final long serialVersionUID = -2795731584316474020L;

    public boolean obtainIndoorTemperature(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainIndoorTemperature,
                SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd(), null, null, null, handler);
    }

    public boolean obtainModeWorkState(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainModeWorkState,
                SupportControlCmd.OBTAIN_MODE_WORK_STATE.getCmd(), null, null, null, handler);
    }

    public boolean obtainWifiStrength(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainWifiStrength,
                SupportControlCmd.OBTAIN_WIFI_STRENGTH.getCmd(), null, null, null, handler);
    }

    public boolean obtainSwitch(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainTemperatureControllerSwitch,
                SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd(), null, null, null, handler);
    }

    public boolean obtainHumidity(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.ObtainHumidity,
                SupportControlCmd.OBTAIN_HUMIDITY.getCmd(), null, null, null, handler);
    }

    public boolean obtainTemperature(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainTemperature,
                SupportControlCmd.OBTAIN_TEMPERATURE.getCmd(), null, null, null, handler);
    }

    /**
     * Reads the mode with the code of CONTROL_TEMPERATURE_MODE, the only temperature-mode code.
     */
    public boolean obtainTemperatureMode(int requestId, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.obtainTemperatureMode,
                SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(), null, null, null, handler);
    }

    public boolean controlTemperatureMode(int requestId, TemperatureMode mode, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.controlTemperatureMode,
                SupportControlCmd.CONTROL_TEMPERATURE_MODE.getCmd(), intArgs(mode.getMode()), null, null, handler);
    }

    public boolean controlTemperature(int requestId, double temperature, PlatformResultHandler handler) {
        ArrayList<Double> doubleArgs = new ArrayList<Double>();
        doubleArgs.add(temperature);
        return runCmd(requestId, PlatformCmd.controlTemperature,
                SupportControlCmd.CONTROL_TEMPERATURE.getCmd(), null, doubleArgs, null, handler);
    }

    public boolean controlSwitch(int requestId, Switch state, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.controlTemperatureControllerSwitch,
                SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(), intArgs(state.getState()), null, null, handler);
    }

    /**
     * @param timeZone hours east of UTC
     */
    public boolean setTimeZone(int requestId, int timeZone, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.setTimeZone,
                SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), intArgs(timeZone), null, null, handler);
    }

    public boolean customCmd(int requestId, String cmd, List<byte[]> frames, PlatformResultHandler handler) {
        return runCmd(requestId, PlatformCmd.customCmd, cmd, null, null,
                frames == null ? null : new ArrayList<byte[]>(frames), handler);
    }

    private static ArrayList<Integer> intArgs(int value) {
        ArrayList<Integer> args = new ArrayList<Integer>();
        args.add(value);
        return args;
    }

    private boolean runCmd(final int requestId, final PlatformCmd reqCmd, String cmd, ArrayList<Integer> intArgs,
                           ArrayList<Double> doubleArgs, ArrayList<byte[]> byteArgs, final PlatformResultHandler handler) {
        // Without a handler the command is still sent and its reply dropped, as in iotRunCmdV4.
        PlatformResultHandler iotHandler = handler == null ? null : new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                handler.onSuccess(createResult(reqCmd, requestId, (IotRunCmdResult) result));
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                handler.onCommandExecFailure(createResult(reqCmd, requestId, null), errorCode);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                handler.onOtherFailure(createResult(reqCmd, requestId, null), e);
            }
        };
        return Session.getSession().iotRunCmdV4(requestId, getDeviceId(), cmd, null,
                intArgs, doubleArgs, null, byteArgs, iotHandler);
    }

    /**
     * Builds the result of reqCmd from the reply's first value of its type; a failure (reply null)
     * or a reply without that value gives a result without value.
     */
    private static PlatformResult createResult(PlatformCmd reqCmd, int requestId, IotRunCmdResult reply) {
        Integer intValue = null;
        Double doubleValue = null;
        if (reply != null && reply.getIntArgs() != null && !reply.getIntArgs().isEmpty()) {
            intValue = reply.getIntArgs().get(0);
        }
        if (reply != null && reply.getDoubleArgs() != null && !reply.getDoubleArgs().isEmpty()) {
            doubleValue = reply.getDoubleArgs().get(0);
        }
        switch (reqCmd) {
            case obtainIndoorTemperature:
                return new ObtainIndoorTemperatureResult(requestId, doubleValue);
            case obtainModeWorkState:
                return new ObtainModeWorkStateResult(requestId, ModeWorkState.getModeWorkState(intValue));
            case obtainWifiStrength:
                return new ObtainWifiStrengthResult(requestId, intValue);
            case obtainTemperatureControllerSwitch:
                return new ObtainTemperatureControllerSwitchResult(requestId, Switch.getSwitch(intValue));
            case controlTemperatureControllerSwitch:
                return new ControlTemperatureControllerSwitchResult(requestId, Switch.getSwitch(intValue));
            case ObtainHumidity:
                return new ObtainHumidityResult(requestId, doubleValue);
            case obtainTemperature:
                return new ObtainTemperatureResult(requestId, doubleValue);
            case controlTemperature:
                return new ControlTemperatureResult(requestId, doubleValue);
            case obtainTemperatureMode:
                return new ObtainTemperatureModeResult(requestId, TemperatureMode.getTemperatureMode(intValue));
            case controlTemperatureMode:
                return new ControlTemperatureModeResult(requestId, TemperatureMode.getTemperatureMode(intValue));
            case setTimeZone:
                return new SetTimeZoneResult(requestId, intValue);
            default: // customCmd
                return new CustomCmdResult(requestId, reply == null ? null : reply.getByteArgs());
        }
    }
}
