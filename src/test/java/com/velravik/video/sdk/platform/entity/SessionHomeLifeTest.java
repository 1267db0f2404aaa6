/*
 * Reads home-life data for a bound thermostat: its state and humidity, an unbound sensor's add
 * state and an empty sub-device list. It then has a command produce a push, refuses it as a
 * doorbell answer, and checks that the answer is listed and counted.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListReuslut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Home-life state, sensors, central sub-devices and doorbell answers of Session against the
 * stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHomeLifeTest {

    @Test
    public void homeLifeStateComesFromTheThermostatAndItHasNoSensors() {
        Session session = StandIn.login(StandIn.newAccount("tea", "pw"), "pw");
        String deviceId = StandIn.boundThermostat(session);
        List<String> ids = Collections.singletonList(deviceId);

        Reply homeLife = new Reply();
        session.getHomeLifeDeviceInfo(1, ids, homeLife);
        DeviceHomeLifeInfo info = homeLife.<GetHomeLifeDeviceInfoResult>ok().getDeviceHomeLifeInfoList().get(0);
        assertEquals(OnlineType.ONLINE, info.getOnlineType());
        assertEquals(WorkState.OPEN, info.getWorkStatus());
        // The thermostat reports a relative humidity of 45.
        assertEquals(45, info.getHumidityRelative());

        Reply sensors = new Reply();
        // "S-1" is not bound to any account, so its add state is NOT_ADDED.
        session.getSensorAddState(2, Collections.singletonList("S-1"), sensors);
        SensorAddState sensor = sensors.<GetSensorAddStateResult>ok().getSensorAddStateList().get(0);
        assertEquals(AddType.NOT_ADDED, sensor.getAddType());
        // getCentralSubDeviceList and getDeviceStatisticalInfo return their result directly
        // instead of filling a Reply; the thermostat has no sub-devices, so both the total and the
        // list are 0.
        GetCentralSubDeviceListResult subDevices = session.getCentralSubDeviceList(ids, 1, 10);
        assertEquals(0, subDevices.getTotal());
        assertEquals(0, subDevices.getCentralSubDeviceList().size());
    }

    @Test
    public void doorbellAnswersAreListedAndCounted() {
        Session session = StandIn.login(StandIn.newAccount("uwe", "pw"), "pw");
        String deviceId = StandIn.boundThermostat(session);
        List<String> ids = Collections.singletonList(deviceId);
        Reply before = new Reply();
        // The push list is read over the whole time range, from 0 to Long.MAX_VALUE, 10 per page;
        // only success is checked here.
        session.getPushListV4(1, deviceId, "", 0, Long.MAX_VALUE, 10, before);
        before.ok();
        ArrayList<Double> temperature = new ArrayList<>();
        temperature.add(30.0);
        Reply heat = new Reply();
        // The command takes the temperature list holding 30.0, and null for the other value lists.
        session.iotRunCmdV4(2, deviceId, "903805", null, null, temperature, null, null, heat);
        heat.ok();
        Reply pushes = new Reply();
        session.getPushListV4(3, deviceId, "", 0, Long.MAX_VALUE, 10, pushes);
        // The test expects the command to have produced a push and takes the id of the first one.
        String pushId = pushes.<GetPushListReuslut>ok().getPushMsgInfoList().get(0).getPushId();

        Reply refused = new Reply();
        session.reportDoorBellAction(4, pushId, DoorbellAction.REFUSE, refused);
        refused.ok();
        Reply states = new Reply();
        session.getDoorBellStateList(5, ids, 1, 10, states);
        DoolBellState state = states.<GetDoorBellStateListResult>ok().getDoorBellStateList().get(0);
        assertEquals(DoorbellAction.REFUSE, state.getDoorbellAction());
        // The report id is the user id of the account that answered.
        assertEquals(session.getUserId(), state.getReportId());
        GetDeviceStatisticalInfoResult stats = session.getDeviceStatisticalInfo(ids);
        StatisticalInfo counts = stats.getStatisticalInfoList().get(0);
        // The single refusal counts once, and no unlocking was reported.
        assertEquals(1, counts.getRefuseNum());
        assertEquals(0, counts.getUnlockingNum());
    }

}
