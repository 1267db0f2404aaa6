package com.velravik.video.sdk.platform.device.temperaturecontroller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A thermostat of the account, taken from Session.myDeviceListV4 as the app takes it, controlled
 * against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TemperatureControllerTest {

    /**
     * Session of the account made by the latest thermostat() call, kept so a test can act on the
     * same account afterward.
     */
    private Session session;

    @Test
    public void aSetTemperatureIsReadBack() {
        TemperatureController device = thermostat();
        Reply write = new Reply();
        // The request id 7 and the command come back in the result along with the written
        // temperature.
        device.controlTemperature(7, 22.5, write);
        ControlTemperatureResult written = write.ok();
        assertEquals(7, written.getRequestId());
        assertEquals(PlatformCmd.controlTemperature, written.getRequestCommand());
        assertEquals(22.5, written.getCurrentTemperature(), 0);

        Reply read = new Reply();
        // A separate obtain call with its own request id reads the stored value back.
        device.obtainTemperature(8, read);
        assertEquals(22.5, read.<ObtainTemperatureResult>ok().getCurrentTemperature(), 0);
    }

    @Test
    public void modeAndSwitchRoundTrip() {
        TemperatureController device = thermostat();
        Reply mode = new Reply();
        // Mode and switch each take the same path: control, check the echo, then obtain and
        // compare.
        device.controlTemperatureMode(1, TemperatureMode.OUTDOOR, mode);
        assertEquals(TemperatureMode.OUTDOOR, mode.<ControlTemperatureModeResult>ok().getCurrentTemperatureMode());
        Reply readMode = new Reply();
        device.obtainTemperatureMode(2, readMode);
        assertEquals(TemperatureMode.OUTDOOR, readMode.<ObtainTemperatureModeResult>ok().getCurrentTemperatureMode());

        Reply off = new Reply();
        device.controlSwitch(3, Switch.CLOSE, off);
        assertEquals(Switch.CLOSE, off.<ControlTemperatureControllerSwitchResult>ok().getCurrentSwitch());
        Reply readSwitch = new Reply();
        device.obtainSwitch(4, readSwitch);
        assertEquals(Switch.CLOSE, readSwitch.<ObtainTemperatureControllerSwitchResult>ok().getCurrentSwitch());
    }

    @Test
    public void aCustomFrameIsWrittenThenRead() {
        TemperatureController device = thermostat();
        // FastSetActivity's layout: write flag 1, then comfortable 22, energy saving 16, party 24, outdoor 8.
        byte[] frame = {1, 84, 72, 88, 56};
        Reply write = new Reply();
        // Writes the five-byte frame as the single entry of the byte list under command 903950.
        device.customCmd(1, "903950", Collections.singletonList(frame), write);
        write.ok();

        Reply read = new Reply();
        // The same command with a lone 0 byte returns the stored frame unchanged, its leading 1
        // included.
        device.customCmd(2, "903950", Collections.singletonList(new byte[]{0}), read);
        CustomCmdResult result = read.ok();
        assertEquals(PlatformCmd.customCmd, result.getRequestCommand());
        assertEquals(1, result.getCurrentByteList().size());
        assertArrayEquals(frame, result.getCurrentByteList().get(0));
    }

    @Test
    public void aDeviceTheAccountLacksFails() {
        TemperatureController device = thermostat();
        Reply delete = new Reply();
        // Removes the device from the account through the session that added it; the device object
        // stays usable for the call below.
        session.userDeviceDelV4(1, device.getDeviceId(), delete);
        delete.ok();

        Reply write = new Reply();
        device.controlTemperature(5, 22.5, write);
        assertEquals(3001, write.code());
        assertEquals(5, write.result.getRequestId());
        assertEquals(PlatformCmd.controlTemperature, write.result.getRequestCommand());
    }

    /** A new account's thermostat, added and taken from its device list. */
    private TemperatureController thermostat() {
        // A new account each time, so no test sees another's device or settings.
        session = StandIn.login(StandIn.newAccount("tc", "pw"), "pw");
        String id = StandIn.boundThermostat(session);
        Reply list = new Reply();
        // Lists page 1 with up to 20 devices; the bound thermostat is the first and only entry.
        session.myDeviceListV4(2, 1, 20, list);
        return (TemperatureController) list.<MyDeviceListResult>ok().getMyDeviceList().get(0);
    }
}
