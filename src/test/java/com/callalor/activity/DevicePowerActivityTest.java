package com.callalor.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The power list, opened from the detail screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DevicePowerActivityTest {

    @Test
    public void listsTheLastSevenDays() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Cellar");
        DevicePowerActivity power = Screens.drawerEntry(detail.get(), R.id.tv_power, DevicePowerActivity.class);
        ListView days = (ListView) power.findViewById(R.id.listview);
        assertEquals(8, days.getAdapter().getCount());
        assertEquals(power.getString(R.string.date), cell(days, 0, R.id.text1));
        assertEquals(power.getString(R.string.power), cell(days, 0, R.id.text2));
        // Today and the six days before, by the clock the app reads.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(ShadowSystem.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        for (int row = 1; row <= 7; row++) {
            assertEquals(format.format(day.getTime()), cell(days, row, R.id.text1));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        detail.pause().stop().destroy();
    }

    private static String cell(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
