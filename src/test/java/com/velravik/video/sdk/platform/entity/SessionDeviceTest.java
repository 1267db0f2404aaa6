/*
 * Drives the v3 device calls of Session. A thermostat from StandIn.thermostatOnWifi is added,
 * renamed, listed, inspected and deleted, and a second account sees it as added by others. A
 * device that is listed and queried gets one pretreated DanaDevSession connection, and
 * VelravikService's wakeups drop it once the app has stayed in the background. The list helper
 * fetches the first page of up to 20 of the account's own devices.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.service.VelravikService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;
import java.util.List;

/**
 * The v3 device calls of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDeviceTest {

    @Test
    public void addRenameListDelete() {
        String name = StandIn.newAccount("fay", "pw");
        Session session = StandIn.login(name, "pw");
        // The returned id belongs to a thermostat that no account holds yet; addDevice below binds
        // it.
        String id = StandIn.thermostatOnWifi();

        Reply add = new Reply();
        session.addDevice(1, id, "Hall", add);
        add.ok();
        Reply alias = new Reply();
        session.setDeviceAlias(2, id, "Kitchen", alias);
        alias.ok();
        // The listing confirms that the alias reached the platform, and that the product type and
        // online state came with it.
        List<Device> mine = list(session);
        assertEquals(1, mine.size());
        assertEquals(id, mine.get(0).getDeviceId());
        assertEquals("Kitchen", mine.get(0).getAlias());
        assertEquals(ProductType.TEMPERATURE_CONTROL, mine.get(0).getProductType());
        assertEquals(OnlineType.ONLINE, mine.get(0).getOnlineType());
        Reply detail = new Reply();
        session.getDeviceDetailInfo(3, id, detail);
        detail.ok();

        Reply delete = new Reply();
        session.deleteDevice(4, id, delete);
        delete.ok();
        // An empty list after deleteDevice shows the binding is gone, not just hidden.
        assertTrue(list(session).isEmpty());
    }

    @Test
    public void aDeviceBoundByAnotherAccountIsAddedByOthers() {
        String owner = StandIn.newAccount("gus", "pw");
        String other = StandIn.newAccount("hal", "pw");
        String id = StandIn.thermostatOnWifi();
        Reply add = new Reply();
        // The owner's session serves only to bind the device; the login of the other account then
        // replaces the global session.
        StandIn.login(owner, "pw").addDevice(1, id, "Hall", add);
        add.ok();

        Session session = StandIn.login(other, "pw");
        Reply state = new Reply();
        // One id is asked for (page 1, size 10), so entry 0 of the result belongs to that id.
        session.getDeviceAddState(4, Collections.singletonList(id), 1, 10, state);
        assertEquals(AddType.ADDED_BY_OTHERS, state.<GetDeviceAddStateResult>ok().getDeviceAddStateList().get(0).getAddType());
    }

    @Test
    public void listedDevicesArePretreatedUntilTheAppStaysInTheBackground() {
        Session session = StandIn.login(StandIn.newAccount("lan", "pw"), "pw");
        String id = StandIn.thermostatOnWifi();
        Reply add = new Reply();
        session.addDevice(1, id, "Hall", add);
        add.ok();
        // The device is listed first so that it counts among the listed devices before the
        // connection count is read.
        list(session);
        int before = DanaDevSession.getConnectCount();
        Reply info = new Reply();
        session.getDeviceOtherInfo(2, Collections.singletonList(id), info);
        info.ok();
        // waitFor polls the condition; it needs exactly one more connection than before the
        // getDeviceOtherInfo call.
        StandIn.waitFor("the pretreated connection", () -> DanaDevSession.getConnectCount() == before + 1);

        // The app in the background; the service's 20 s wakeups count past 3 minutes.
        Application app = RuntimeEnvironment.getApplication();
        // A process entry for the app's own package, the one the service checks.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED makes ActivityManager report the app as in the background.
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // The ACTION_HEART_BIT extra makes each startCommand a wakeup.
        ServiceController<VelravikService> service = Robolectric.buildService(VelravikService.class,
                new Intent(app, VelravikService.class).putExtra(VelravikService.ACTION_HEART_BIT, true)).create();
        // The first wakeup of a service that holds no session loads it, as after a restart.
        for (int i = 0; i <= 10; i++) {
            // Eleven wakeups, i from 0 to 10: at 20 s each, the eleventh reaches 10 × 20 = 200 s,
            // past the 180 s of three minutes.
            service.startCommand(0, i);
        }
        // A count of 0 means the pretreated connection was closed.
        assertEquals(0, DanaDevSession.getConnectCount());
        service.destroy();
    }

    /**
     * Each call to the helper uses the same leading 5, GetType.MINE and page 1 of 20, and returns
     * only the typed device list.
     */
    private static List<Device> list(Session session) {
        Reply list = new Reply();
        session.getDeviceList(5, GetType.MINE, 1, 20, list);
        return list.<GetDeviceListResult>ok().getDeviceList();
    }
}
