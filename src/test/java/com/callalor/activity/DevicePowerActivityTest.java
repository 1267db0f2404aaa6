/*
 * Loads a power frame into the thermostat with customCmd under "903952", then opens the power list
 * from the detail screen's drawer. The list must hold a header row and one row per day, newest
 * first. The expected dates come from ShadowSystem's clock in MM.dd form.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The power list, opened from the detail screen's drawer, shows the thermostat's values. */
@RunWith(RobolectricTestRunner.class)
public class DevicePowerActivityTest {

    @Test
    public void listsTheLastSevenDays() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Cellar");
        TemperatureController thermostat = Screens.thermostat();
        List<byte[]> week = new ArrayList<byte[]>();
        // (byte) 200 is -56 as a signed byte, yet the list must show 200, so the value has to be
        // read unsigned. The first byte is not shown: row 1 starts at 12.
        week.add(new byte[]{0, 12, 0, 7, 30, 5, 9, (byte) 200});
        Screens.call(h -> thermostat.customCmd(0, "903952", week, h));
        DevicePowerActivity power = Screens.drawerEntry(detail.get(), R.id.tv_power, DevicePowerActivity.class);
        ListView days = (ListView) power.findViewById(R.id.listview);
        // Eight rows: one header (date, power) and seven days.
        assertEquals(8, days.getAdapter().getCount());
        assertEquals(power.getString(R.string.date), cell(days, 0, R.id.text1));
        assertEquals(power.getString(R.string.power), cell(days, 0, R.id.text2));
        // The wait is on row 7, which holds the frame's last byte shown as 200 and not as its
        // signed value.
        StandIn.waitFor("the thermostat's power use", () -> cell(days, 7, R.id.text2).equals("功率200"));
        // Today and the six days before, by the clock the app reads, with the thermostat's values.
        int[] use = {12, 0, 7, 30, 5, 9, 200};
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ShadowSystem.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        // Row r shows today minus r - 1 days and use[r - 1]; for example, row 3 is two days back
        // with 7.
        for (int row = 1; row <= 7; row++) {
            assertEquals(format.format(day.getTime()), cell(days, row, R.id.text1));
            assertEquals("功率" + use[row - 1], cell(days, row, R.id.text2));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        detail.pause().stop().destroy();
    }

    private static String cell(ListView list, int row, int id) {
        // Builds a fresh row view for the position and reads the TextView with the given id.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
