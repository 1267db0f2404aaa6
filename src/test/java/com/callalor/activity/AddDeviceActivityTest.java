/*
 * Drives AddDeviceActivity against a logged-in fresh account in two ways. The LAN test searches,
 * taps the found row and waits for the screen to finish, then checks that the phone's time zone
 * reaches the added thermostat even though another was bound first, and that the newest device is
 * it with alias "Room". The AirLink test types the Wi-Fi password, starts AirLink, and waits both
 * for a new online id and for the success toast before checking that Start and Stop can be
 * repeated.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Adding a thermostat by LAN search, and by AirLink, which tells its result. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @Test
    public void addsAThermostatFoundByLanSearch() throws Exception {
        StandIn.login(StandIn.newAccount("user", Screens.PASSWORD), Screens.PASSWORD);
        String id = StandIn.thermostatOnWifi();
        // One that came later is bound first: the phone's time zone still goes to the one added here.
        String later = StandIn.thermostatOnWifi();
        // Binding the second thermostat before the search makes it possible to check that the time
        // zone goes to the one added from the list, not to the newest binding.
        Screens.call(h -> Session.getSession().userDeviceAddV4(0, later, "Loft", h));
        Screens.joinWifi(Screens.HOME_SSID);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().visible().get();
        add.findViewById(R.id.btn_localsearch).performClick();
        ListView found = (ListView) add.findViewById(R.id.lv_local_list_view);
        // Polls the adapter, since search results arrive asynchronously.
        StandIn.waitFor(id + " in the list", () -> position(found, id) >= 0);
        add.findViewById(R.id.btn_stopsearch).performClick();

        int row = position(found, id);
        // The row view is built from the adapter so the click carries the same position and id the
        // list would pass.
        found.performItemClick(found.getAdapter().getView(row, null, found), row, row);
        StandIn.waitFor("the add to finish", add::isFinishing);
        // The time zone request is sent after the screen finishes, so its arrival is waited for.
        int zone = -new Date().getTimezoneOffset() / 60;
        StandIn.waitFor("the phone's time zone on " + id, () -> Screens.timeZone(id) == zone);
        List<Device> devices = Screens.devices();
        // The device just added is expected last in the account's list.
        Device added = devices.get(devices.size() - 1);
        assertEquals(id, added.getDeviceId());
        assertEquals("Room", added.getAlias());
    }

    @Test
    public void airLinkPutsAThermostatOnTheWifi() throws Exception {
        StandIn.login(StandIn.newAccount("user", Screens.PASSWORD), Screens.PASSWORD);
        Screens.joinWifi(Screens.HOME_SSID);
        // Snapshot of the ids online before AirLink, so a new one can be told apart.
        Set<String> before = Screens.onlineIds();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().visible().get();
        assertEquals(Screens.HOME_SSID, Screens.text(add, R.id.edt_ssid));
        ((EditText) add.findViewById(R.id.edt_psw)).setText("homepass");
        add.findViewById(R.id.btn_airstart).performClick();
        StandIn.waitFor("a new thermostat on the Wi-Fi", () -> {
            try {
                // Copied because removeAll changes the set it is called on; an IOException is
                // rethrown as an AssertionError because the lambda cannot throw it.
                Set<String> now = new HashSet<String>(Screens.onlineIds());
                now.removeAll(before);
                return !now.isEmpty();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // Compares with the latest toast, so a later toast replacing the success text would keep
        // the wait polling.
        StandIn.waitFor("AirLink's result", () -> add.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        // Its result and Stop each end AirLink, so a later Start sends again.
        add.findViewById(R.id.btn_airstart).performClick();
        add.findViewById(R.id.btn_airstop).performClick();
        add.findViewById(R.id.btn_airstart).performClick();
        add.findViewById(R.id.btn_airstop).performClick();
        // The start and stop pairs after the result must not bring up an "Adding Device" toast.
        assertFalse(ShadowToast.showedToast("Adding Device"));
    }

    /** The row of the found device id, or -1. */
    private static int position(ListView list, String id) {
        // Scans every adapter item, each cast to DeviceCheckInfo, and returns the first row whose
        // device id matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (id.equals(((DeviceCheckInfo) list.getAdapter().getItem(i)).getDeviceId())) {
                return i;
            }
        }
        return -1;
    }
}
