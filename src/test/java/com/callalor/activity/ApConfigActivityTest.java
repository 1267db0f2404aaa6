package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.Window;
import android.widget.EditText;

import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.Date;
import java.util.List;

/** Adding a thermostat through its own access point, reached from the add screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class ApConfigActivityTest {

    @Test
    public void addsThroughTheAccessPointAfterJoiningIt() throws Exception {
        ApConfigActivity ap = openApConfig();
        startAdd(ap, "Porch");
        // The screen asks the radio for the thermostat's network; the radio joins it.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        StandIn.waitFor("the access point's network enabled", () -> shadowOf(wifi).getLastEnabledNetwork() != null);
        Screens.joinWifi(CommValue.DEFAULT_SSID);
        awaitAdded(ap, "Porch");
    }

    @Test
    public void addsThroughTheAccessPointAlreadyJoined() throws Exception {
        ApConfigActivity ap = openApConfig();
        Screens.joinWifi(CommValue.DEFAULT_SSID);
        startAdd(ap, "Garage");
        // Another thermostat comes and is bound while this one waits to be added: the phone's
        // time zone still goes to this one.
        StandIn.waitFor("the thermostat's id", () -> !Screens.text(ap, R.id.tv_deviceid).isEmpty());
        String id = Screens.text(ap, R.id.tv_deviceid);
        String later = StandIn.thermostatOnWifi();
        Screens.call(h -> Session.getSession().userDeviceAddV4(0, later, "Shed", h));
        int hours = -new Date().getTimezoneOffset() / 60;
        StandIn.waitFor("the time zone set on " + id, 45,
                () -> Screens.devices().size() == 2 && Screens.timeZone(id) == hours);
    }

    private static ApConfigActivity openApConfig() throws Exception {
        StandIn.login(StandIn.newAccount("user", Screens.PASSWORD), Screens.PASSWORD);
        Screens.joinWifi(Screens.HOME_SSID);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().visible().get();
        RoboMenu menu = new RoboMenu(add);
        add.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        add.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.btn_sure));
        Intent started = shadowOf(add).getNextStartedActivity();
        return Robolectric.buildActivity(ApConfigActivity.class, started).setup().visible().get();
    }

    /** Fills in the home network and a name, then the menu's add. */
    private static void startAdd(ApConfigActivity ap, String name) {
        ((EditText) ap.findViewById(R.id.edt_ssid_apcon)).setText(Screens.HOME_SSID);
        ((EditText) ap.findViewById(R.id.edt_psw_apcon)).setText("homepass");
        ((EditText) ap.findViewById(R.id.ed_device_name)).setText(name);
        RoboMenu menu = new RoboMenu(ap);
        ap.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        ap.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.btn_add_apconfig));
    }

    /** The thermostat configured through the access point ends bound to the account under name. */
    private static void awaitAdded(ApConfigActivity ap, String name) {
        StandIn.waitFor("the thermostat added", 45, ap::isFinishing);
        List<Device> devices = Screens.devices();
        assertEquals(1, devices.size());
        assertEquals(name, devices.get(0).getAlias());
    }
}
