/*
 * Drives the v4 device calls of Session. A thermostat is added, edited, listed and deleted, and
 * the list yields a TemperatureController. Its command list and report data are read, and command
 * and product codes are checked in both directions. A DanaRomUpdate transfer of a file is followed
 * through its progress broadcasts and update state, until deviceRomCheckV4 reports the version
 * that was sent.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velravik.video.jni.DanaRomUpdate;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The v4 device calls of Session against the stand-in platform; a firmware transfer to a
 * thermostat (DanaRomUpdate) is what its ROM check then reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDeviceV4Test {

    @Test
    public void addListEditDelete() {
        String name = StandIn.newAccount("ida", "pw");
        Session session = StandIn.login(name, "pw");
        String id = StandIn.thermostatOnWifi();

        Reply add = new Reply();
        session.userDeviceAddV4(1, id, "Hall", add);
        add.ok();
        Reply edit = new Reply();
        session.userDeviceEditV4(2, id, "Bedroom", edit);
        edit.ok();
        // The v4 Device is written out in full because Device in this package is the v3 class.
        List<com.velravik.video.sdk.platform.entity.v4.Device> mine = list(session);
        assertEquals(1, mine.size());
        assertEquals(id, mine.get(0).getDeviceId());
        assertEquals("Bedroom", mine.get(0).getAlias());
        // getProductTypes is a list; the thermostat's first entry is the one checked.
        assertEquals(ProductType.TEMPERATURE_CONTROL, mine.get(0).getProductTypes().get(0));
        // The list returns a subclass chosen by product type, not a plain v4 Device.
        assertTrue(mine.get(0) instanceof TemperatureController);
        // A copy is the same device in a set, and neither prints the account's password.
        com.velravik.video.sdk.platform.entity.v4.Device copy = new com.velravik.video.sdk.platform.entity.v4.Device(mine.get(0));
        // A set of size 1 means equals and hashCode treat the copy and the original as equal.
        assertEquals(1, new HashSet<>(Arrays.asList(mine.get(0), copy)).size());
        assertFalse(mine.get(0).toString().contains("password"));

        Reply delete = new Reply();
        session.userDeviceDelV4(3, id, delete);
        delete.ok();
        assertTrue(list(session).isEmpty());
    }

    @Test
    public void commandListAndReportData() {
        Session session = StandIn.login(StandIn.newAccount("jo", "pw"), "pw");
        // boundThermostat returns the id of a thermostat already bound to this session's account.
        String id = StandIn.boundThermostat(session);

        Reply cmds = new Reply();
        session.getDeviceCmdV4(2, Collections.singletonList(id), cmds);
        // Only one id is asked for, so entry 0 belongs to it.
        DeviceCmdInfo info = cmds.<GetDeviceCmdResult>ok().getDeviceCmdInfoList().get(0);
        assertEquals(id, info.getDeviceId());
        List<SupportControlCmd> supported = new ArrayList<>();
        // The supported commands are collected into a list so the checks below do not depend on
        // their order.
        for (DeviceCmdInfo.DeviceCmd cmd : info.getDeviceCmdList()) {
            supported.add(cmd.getSupportCmd());
        }
        assertTrue(supported.contains(SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE));
        assertTrue(supported.contains(SupportControlCmd.OBTAIN_HUMIDITY));
        // A code both read and written is the read command for a read type (2), as in the list.
        assertEquals(SupportControlCmd.OBTAIN_TEMPERATURE_UNIT, SupportControlCmd.getSupportControlCmd(2, "903812"));
        // With type 1 the same code maps to the control command instead.
        assertEquals(SupportControlCmd.CONTROL_TEMPERATURE_UNIT, SupportControlCmd.getSupportControlCmd(1, "903812"));
        // Product types are also looked up by a code string.
        assertEquals(ProductType.BODY_SENSING, ProductType.getProductType("60602"));

        Reply report = new Reply();
        // The command is passed as its code string from getCmd.
        session.getDeviceReportDataV4(3, id, SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd(), report);
        // The report holds exactly one value, 21.5.
        assertEquals(Collections.singletonList(21.5), report.<GetDeviceReportDataResult>ok().getDoubleDatas());
    }

    @Test
    public void aTransferredFirmwareIsWhatTheDeviceThenReports() throws IOException {
        Session session = StandIn.login(StandIn.newAccount("ivo", "pw"), "pw");
        String id = StandIn.boundThermostat(session);
        // The file holds 200 × 1024 = 204800 zero bytes; the last progress broadcast must report
        // that same size.
        File rom = File.createTempFile("rom", ".bin");
        rom.deleteOnExit();
        Files.write(rom.toPath(), new byte[200 * 1024]);
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> progress = new ArrayList<>();
        // Collects every progress broadcast in the order received; RECEIVER_NOT_EXPORTED keeps the
        // receiver from other apps.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                progress.add(intent);
            }
        }, new IntentFilter("com.velravik.video.action.ROM_UPDATE_TRANS_TO_DEVICE_PROGRESS"), Context.RECEIVER_NOT_EXPORTED);

        // Version, update type and path are all set before connect.
        DanaRomUpdate update = new DanaRomUpdate(app, id);
        update.setRomVersion("1.1.0");
        update.setUpdateType(DanaRomUpdate.UpdateType.TYPE_FILE);
        update.setRomPath(rom.getPath());
        // connect and prepareToUpdate each return 0 on success; prepareToUpdate starts the
        // transfer.
        assertEquals(0, update.connect());
        assertEquals(0, update.prepareToUpdate());
        // Asked before the transfer has finished: an error this time, not for good.
        assertEquals(-1, update.requestUpdateTime());
        // Waits until the latest broadcast's CURRENT_SIZE equals the file length, which is 204800.
        StandIn.waitFor("the whole file sent", () -> !progress.isEmpty()
                && progress.get(progress.size() - 1).getIntExtra("com.velravik.video.extra.CURRENT_SIZE", 0) == rom.length());
        // Even the first broadcast carries the version set on the updater.
        assertEquals("1.1.0", progress.get(0).getStringExtra("com.velravik.video.extra.ROM_VERSION"));
        // requestUpdateTime returns 0 only once the state is STATE_COMPLETED.
        StandIn.waitFor("the transfer completed", () -> update.getUpdateState() == DanaRomUpdate.UpdateState.STATE_COMPLETED);
        assertEquals(0, update.requestUpdateTime());
        update.disConnect();

        Reply check = new Reply();
        session.deviceRomCheckV4(2, Collections.singletonList(id), check);
        // The platform now reports the transferred version as the device's current ROM.
        assertEquals("1.1.0", check.<DeviceRomCheckResult>ok().getDeviceRomInfoList().get(0).getRomCurVersion());
    }

    private static List<com.velravik.video.sdk.platform.entity.v4.Device> list(Session session) {
        Reply list = new Reply();
        session.myDeviceListV4(4, 1, 20, list);
        return list.<MyDeviceListResult>ok().getMyDeviceList();
    }
}
