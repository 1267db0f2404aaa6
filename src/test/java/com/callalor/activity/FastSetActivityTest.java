/*
 * Opens fast set from the detail screen's drawer and works its four mode bars through their change
 * listeners. Each write is read back from the thermostat frame keyed "903950": byte 0 first, then
 * one byte per mode as (°C + 20) × 2, in the same order as the bars. The last part opens the
 * screen again and moves a bar, then checks whether the other modes keep the values written
 * earlier.
 */
package com.callalor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Fast set: each mode's temperature on a bar, written to the thermostat on release. */
@RunWith(RobolectricTestRunner.class)
public class FastSetActivityTest {

    @Test
    public void aReleasedBarSetsItsModeAndAnUnmovedOneKeepsIts() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Nursery");
        FastSetActivity fast = Screens.drawerEntry(detail.get(), R.id.tv_fast, FastSetActivity.class);
        LinearLayout modes = (LinearLayout) fast.findViewById(R.id.layout_mode);
        StandIn.waitFor("the four modes", () -> modes.getChildCount() == 4);
        TemperatureController thermostat = Screens.thermostat();

        // Comfort, 21.0 °C, touched and let go where it is: the write (flag 1) keeps 21.0 °C.
        SeekBar comfort = (SeekBar) modes.getChildAt(0).findViewById(R.id.seekbar);
        // The listener is called by hand because setProgress by itself runs no start or stop
        // tracking, and the write follows the stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(comfort).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(comfort);
        listener.onStopTrackingTouch(comfort);
        StandIn.waitFor("the write", () -> Screens.frame(thermostat, "903950")[0] == 1);
        // Comfort is (21 + 20) × 2 = 82, and the other three bytes keep the modes' starting values
        // after a release in place.
        assertArrayEquals(new byte[]{1, (21 + 20) * 2, (17 + 20) * 2, (23 + 20) * 2, (10 + 20) * 2},
                Screens.frame(thermostat, "903950"));

        // Energy saving, 17.0 °C, dragged to 20.0 °C (progress counts half degrees from 5.0).
        SeekBar energy = (SeekBar) modes.getChildAt(1).findViewById(R.id.seekbar);
        // 17.0 °C is (17 - 5) × 2 = 24 half degrees above 5.0.
        assertEquals(24, energy.getProgress());
        listener = shadowOf(energy).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(energy);
        // 30 is (20 - 5) × 2, which is 20.0 °C.
        energy.setProgress(30);
        listener.onStopTrackingTouch(energy);
        StandIn.waitFor("energy saving at 20.0 °C", () -> Screens.frame(thermostat, "903950")[2] == (20 + 20) * 2);
        // Byte 1 still reads 82, so moving one bar rewrites only its own byte.
        assertEquals((21 + 20) * 2, Screens.frame(thermostat, "903950")[1]);

        // Opened again, a bar moved before the thermostat answers keeps the other modes' cached
        // values: Away to 15.0 °C.
        FastSetActivity again = Screens.drawerEntry(detail.get(), R.id.tv_fast, FastSetActivity.class);
        // Child 3 is Away, and child i maps to byte i + 1 of the frame.
        SeekBar away = (SeekBar) ((LinearLayout) again.findViewById(R.id.layout_mode)).getChildAt(3).findViewById(R.id.seekbar);
        listener = shadowOf(away).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(away);
        // 20 is (15 - 5) × 2, so 15.0 °C is written as (15 + 20) × 2 = 70.
        away.setProgress(20);
        listener.onStopTrackingTouch(away);
        StandIn.waitFor("away at 15.0 °C", () -> Screens.frame(thermostat, "903950")[4] == (15 + 20) * 2);
        // Bytes 1 to 3 must hold the earlier writes of 21, 20 and 23 °C, and not what the reopened
        // screen had before the thermostat answered.
        assertArrayEquals(new byte[]{1, (21 + 20) * 2, (20 + 20) * 2, (23 + 20) * 2, (15 + 20) * 2},
                Screens.frame(thermostat, "903950"));
        detail.pause().stop().destroy();
    }
}
