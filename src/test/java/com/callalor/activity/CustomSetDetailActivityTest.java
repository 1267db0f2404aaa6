/*
 * Drives the schedule flow end to end: it opens a device's detail screen, enters the schedule list
 * from the drawer, and taps a slot so the list starts the slot editor for a result. It then turns
 * the editor's dial with touch events and checks the new temperature in four places: the editor's
 * text, the thermostat's frame keyed "903951", the list once the result is fed back, and the
 * TEMPLIST extra sent by the next tap. The list, the editor and the thermostat all work on one
 * device, so each step builds on the one before it.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The weekly schedule: a slot picked from the list and its temperature set on the dial. */
@RunWith(RobolectricTestRunner.class)
public class CustomSetDetailActivityTest {

    @Test
    public void editsASlotsTemperature() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Office");
        CustomSetListActivity schedule = Screens.drawerEntry(detail.get(), R.id.tv_custom, CustomSetListActivity.class);
        ListView slots = (ListView) schedule.findViewById(R.id.pinnedListView);
        // temp is the unit string the screens append to each reading, and every expected text is
        // built the same way.
        String temp = schedule.getString(R.string.temp);
        // Monday to Friday, second slot: 06:00, 21.0 °C (flat row 2, after the section's header).
        StandIn.waitFor("the schedule", () -> slots.getAdapter() != null && slots.getAdapter().getCount() == 21
                && slotTemp(slots).equals("21.0" + temp));
        // Row 2 is tapped with a freshly built row view, and the editor the list asks for is taken
        // from the shadow instead of being run.
        slots.performItemClick(slots.getAdapter().getView(2, null, slots), 2, 0);
        ShadowActivity.IntentForResult started = shadowOf(schedule).getNextStartedActivityForResult();
        // The editor is built from the very intent the list sent, so it sees the slot's extras
        // exactly as the list wrote them.
        CustomSetDetailActivity slot = Robolectric.buildActivity(CustomSetDetailActivity.class, started.intent)
                .setup().visible().get();
        assertEquals("21.0" + temp, Screens.text(slot, R.id.tv_temp));

        // 21.0 °C is 160° of 300; a third of a quarter turn clockwise gives 193°, rounded up to 24.5 °C.
        View dial = slot.findViewById(R.id.rv_handle);
        float cx = dial.getWidth() / 2f;
        float cy = dial.getHeight() / 2f;
        // All three events share the down time t, and the event times step by 10 ms so the view
        // gets an ordered gesture.
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx + 100, cy, 0));
        // In screen coordinates +y points down, so (84, 54) lies atan2(54, 84) ≈ 32.7° clockwise
        // of the start; at 10° per degree (150° is 20.0, 160° is 21.0), 193° is about 24.3 °C,
        // which goes up to the next half degree.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 84, cy + 54, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + 84, cy + 54, 0));
        assertEquals("24.5" + temp, Screens.text(slot, R.id.tv_temp));
        TemperatureController thermostat = Screens.thermostat();
        // Byte 2 of the frame must become 89, which is (24.5 + 20) × 2 written in whole numbers.
        StandIn.waitFor("the slot at 24.5 °C", () -> Screens.frame(thermostat, "903951")[2] == (24 + 20) * 2 + 1);

        // Back goes through the editor's own key handling, which has to leave RESULT_OK and a
        // result intent for the list.
        slot.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent result = shadowOf(slot).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(slot).getResultCode());
        // The shadow hands the result to the list as onActivityResult would, because no real
        // activity stack returns it.
        shadowOf(schedule).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("24.5" + temp, slotTemp(slots));
        // The next tap hands on the edited schedule.
        slots.performItemClick(slots.getAdapter().getView(2, null, slots), 2, 0);
        // Index 1 of TEMPLIST carries the tapped slot's encoded temperature, so 89 shows that the
        // list's edited data, not its starting data, goes to the next editor.
        assertEquals(Integer.valueOf((24 + 20) * 2 + 1), shadowOf(schedule).getNextStartedActivityForResult()
                .intent.getIntegerArrayListExtra("TEMPLIST").get(1));
        // Only the detail screen has a controller, so it alone is taken through pause, stop and
        // destroy.
        detail.pause().stop().destroy();
    }

    /** The temperature the list shows for Monday to Friday's second slot. */
    private static String slotTemp(ListView slots) {
        // A null convertView asks the adapter for a new row, so the text reflects its current data
        // and not a recycled view.
        View row = slots.getAdapter().getView(2, null, slots);
        return ((TextView) row.findViewById(R.id.tv_temp)).getText().toString();
    }
}
