package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * IoT commands through Session.iotRunCmdV4 on a thermostat of the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionIotTest {

    @Test
    public void aWrittenSetTemperatureIsReadBack() {
        Session session = StandIn.login(StandIn.newAccount("jon", "pw"), "pw");
        String id = StandIn.thermostatOnWifi();
        Reply add = new Reply();
        session.userDeviceAddV4(1, id, "Hall", add);
        add.ok();

        Reply write = new Reply();
        session.iotRunCmdV4(2, id, "903805", null, null, new ArrayList<>(Collections.singletonList(22.5)), null, null, write);
        assertEquals(22.5, write.<IotRunCmdResult>ok().getDoubleArgs().get(0), 0);
        Reply read = new Reply();
        session.iotRunCmdV4(3, id, "903805", null, null, null, null, null, read);
        assertEquals(22.5, read.<IotRunCmdResult>ok().getDoubleArgs().get(0), 0);
    }

    @Test
    public void aDeviceOfAnotherAccountIsRefused() {
        Session session = StandIn.login(StandIn.newAccount("kim", "pw"), "pw");
        Reply read = new Reply();
        session.iotRunCmdV4(1, StandIn.thermostatOnWifi(), "903805", null, null, null, null, null, read);
        assertEquals(3001, read.code());
    }
}
