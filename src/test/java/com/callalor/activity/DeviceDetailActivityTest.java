/*
 * Exercises the thermostat's detail screen from the test thread. It clicks the power button and
 * energy-saving mode, turns the dial with touch events, and reads each result back from the
 * thermostat through Screens.call. It then feeds a polled reading to onloadsusccess while the
 * finger is still on the dial, and races a poll's reply queued on the main looper against a tap on
 * Away. The second test deletes the device from the drawer and expects the screen to finish, a
 * success toast and an empty device list.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.callalor.poland.R;

import org.junit.Test;

import java.util.HashMap;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The thermostat's control screen: power, mode and set temperature reach the thermostat, a polled
 * mode does not override the user's choice, and its drawer deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Test
    public void powerModeAndSetTemperatureReachTheThermostat() throws Exception {
        ActivityController<DeviceDetailActivity> controller = Screens.openDetail("Lounge");
        DeviceDetailActivity detail = controller.get();
        TemperatureController thermostat = Screens.thermostat();

        // Power is judged by the thermostat's own switch state, read through obtainSwitch, and not
        // by the button.
        detail.findViewById(R.id.tb_device).performClick();
        // Each check reads the thermostat again through Screens.call with a handler h and casts
        // the reply to that call's result type.
        StandIn.waitFor("power off", () -> ((ObtainTemperatureControllerSwitchResult) Screens.call(
                h -> thermostat.obtainSwitch(0, h))).getCurrentSwitch() == Switch.CLOSE);

        detail.findViewById(R.id.rb_green).performClick();
        StandIn.waitFor("energy saving", () -> ((ObtainTemperatureModeResult) Screens.call(
                h -> thermostat.obtainTemperatureMode(0, h))).getCurrentTemperatureMode() == TemperatureMode.ENERGY_SAVING);

        // A quarter turn clockwise from 20.0 °C (150° of 300) gives 240°, 29.0 °C.
        View dial = detail.findViewById(R.id.rv_handle);
        float cx = dial.getWidth() / 2f;
        float cy = dial.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The move through (71, 71), with 71 ≈ 100 × cos 45°, makes the quarter turn arrive as two
        // 45° steps instead of one 90° jump.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx + 100, cy, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 71, cy + 71, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx, cy + 100, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, cx, cy + 100, 0));
        String shown = "29.0" + detail.getString(R.string.temp);
        // The text and the thermostat are checked apart: the text shows the dial's value, and the
        // read-back shows that the value was sent.
        StandIn.waitFor("29.0 °C shown", () -> shown.equals(Screens.text(detail, R.id.tv_temp)));
        StandIn.waitFor("29.0 °C set", () -> Double.valueOf(29.0).equals(((ObtainTemperatureResult) Screens.call(
                h -> thermostat.obtainTemperature(0, h))).getCurrentTemperature()));

        // A polled temperature that lands while the dial is being turned leaves the dial alone.
        t = SystemClock.uptimeMillis();
        // The finger stays down while the poll arrives: the move to (-71, 71) puts it at 135°, and
        // the up comes only after the check.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy + 100, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx - 71, cy + 71, 0));
        HashMap<String, String> polled = new HashMap<>();
        polled.put("TEMPERATURE", "15.0");
        // onloadsusccess is called directly on the test thread with a TEMPERATURE of 15.0 in the
        // map.
        detail.onloadsusccess(polled);
        // assertNotEquals shows only that 15.0 was not taken; it does not pin what the dial shows.
        assertNotEquals("15.0" + detail.getString(R.string.temp), Screens.text(detail, R.id.tv_temp));
        // Moving back to (0, 100) and lifting there ends the gesture where it began.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, cx, cy + 100, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, cx, cy + 100, 0));

        // A poll that read energy saving lands just after the user taps Away: Away stands. The
        // poll (every 10 s) leaves its replies on the main looper until the test idles it.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits up to 20 s for the main looper to hold a queued task; the loop exits as soon as
        // isIdle turns false.
        for (long end = System.currentTimeMillis() + 20000; main.isIdle() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // A further 500 ms passes before the tap, which keeps the poll's read ahead of the Away
        // write.
        Thread.sleep(500);
        CompoundButton away = (CompoundButton) detail.findViewById(R.id.rb_out);
        away.performClick();
        Thread.sleep(1000); // Away reaches the thermostat before the poll's replies are handled
        // Both the checked button and the thermostat's mode are required, so the wait fails if a
        // poll reply rechecked energy saving or if the Away write never landed.
        StandIn.waitFor("Away to stand", 30, () -> away.isChecked() && ((ObtainTemperatureModeResult) Screens.call(
                h -> thermostat.obtainTemperatureMode(0, h))).getCurrentTemperatureMode() == TemperatureMode.OUTDOOR);
        controller.pause().stop().destroy();
    }

    @Test
    public void drawerDeleteUnbindsTheThermostatAndCloses() throws Exception {
        ActivityController<DeviceDetailActivity> controller = Screens.openDetail("Porch");
        DeviceDetailActivity detail = controller.get();
        detail.findViewById(R.id.tv_del).performClick();
        // tv_del opens a confirm dialog, and its positive button runs the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is the signal that the delete's reply was handled, so the toast and the device
        // list are checked only after it.
        StandIn.waitFor("the screen to close", detail::isFinishing);
        assertEquals(detail.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // An empty device list shows the unbind reached the platform and not just the screen.
        assertTrue(Screens.devices().isEmpty());
        controller.pause().stop().destroy();
    }
}
