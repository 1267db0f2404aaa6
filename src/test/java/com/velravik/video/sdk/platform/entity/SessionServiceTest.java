/*
 * Turns the PUSH service on for a bound thermostat and sets a 30-day cloud storage plan on it,
 * then reads both back through their getters. Each setting is keyed by the device id, and each one
 * is read back only after its set call has succeeded.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device services and the cloud storage plan of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest {

    @Test
    public void serviceSwitchAndStoragePlanAreKeptPerDevice() {
        Session session = StandIn.login(StandIn.newAccount("quinn", "pw"), "pw");
        // The device must be bound to the account before its services and plan can be set.
        String deviceId = StandIn.boundThermostat(session);

        Reply opened = new Reply();
        session.setDeviceService(1, deviceId, DeviceServiceType.PUSH, DeviceServiceState.OPENED, opened);
        opened.ok();
        Reply services = new Reply();
        session.getDeviceServicesList(2, deviceId, services);
        // get(0) assumes PUSH is the first service listed, which the next line asserts.
        DeviceService push = services.<GetDeviceServicesListResult>ok().getDeviceServiceList().get(0);
        assertEquals(DeviceServiceType.PUSH, push.getServiceType());
        assertEquals(DeviceServiceState.OPENED, push.getServiceState());

        Reply plan = new Reply();
        // The plan is stored per device id and read back through getCloudStoragePlan.
        session.setCloudStoragePlan(3, deviceId, RecordTotalDays.DAYS_30, plan);
        plan.ok();
        Reply got = new Reply();
        session.getCloudStoragePlan(4, deviceId, got);
        assertEquals(RecordTotalDays.DAYS_30, got.<GetCloudStoragePlanResult>ok().getRecordTotalDays());
    }
}
