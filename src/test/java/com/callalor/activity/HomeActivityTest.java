/*
 * Builds the home list over an account with one thermostat and drives the long-press menu: entry 0
 * renames, entry 1 deletes after a confirm, and entry 2 sends the phone's time zone. openHome
 * fills the home and list fields that awaitRow and more depend on, so each test calls openHome
 * first. The last test presses back twice and catches the exit through a SecurityManager.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Date;

/** The device list: the long-press menu's rename, delete and time zone, and double back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Set by openHome and read by awaitRow and more; these are null until openHome runs.
     */
    private HomeActivity home;
    private ListView list;

    /** Home of a new account with one thermostat, once it shows the indoor temperature. */
    private void openHome(String alias) throws Exception {
        Screens.accountWithThermostat(alias);
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        list = (ListView) home.findViewById(R.id.listView);
        awaitRow(alias);
    }

    private void awaitRow(String alias) {
        // The row must show 21.5 whatever the alias is, so a rename is also checked not to disturb
        // the temperature.
        String temp = "21.5" + home.getString(R.string.temp);
        StandIn.waitFor(alias + " at " + temp, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && Screens.rowText(list, R.id.tv_name).equals(alias)
                && Screens.rowText(list, R.id.tv_temp).equals(temp));
    }

    /** Long-presses the first row and picks the menu entry. */
    private void more(int which) {
        // The listener is called directly with a null view at position 0, so the menu does not
        // depend on a laid-out row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // shadowOf is written out in full because this file has no static import of it.
        org.robolectric.Shadows.shadowOf(menu).clickOnItem(which);
    }

    @Test
    public void renameKeepsTheTemperatureShown() throws Exception {
        openHome("Kitchen");
        more(0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) org.robolectric.Shadows.shadowOf(edit).getView()).setText("Bedroom");
        // The rename is confirmed twice: the row must read Bedroom with 21.5 still shown, and the
        // thermostat's own alias must match.
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRow("Bedroom");
        assertEquals("Bedroom", Screens.thermostat().getAlias());
    }

    @Test
    public void deleteUnbindsTheThermostat() throws Exception {
        openHome("Hall");
        more(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View empty = home.findViewById(R.id.lv_empty);
        StandIn.waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.devices().isEmpty());
    }

    @Test
    public void setsThePhonesTimeZoneOnTheThermostat() throws Exception {
        openHome("Study");
        // getTimezoneOffset gives minutes west of UTC, so it is negated and divided by 60; in
        // UTC+2 it is -120, which gives 2, and a half-hour zone loses its half hour.
        int hours = -new Date().getTimezoneOffset() / 60;
        more(2);
        StandIn.waitFor("the thermostat's time zone",
                () -> ("timezone=" + hours).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void doubleBackLogsOut() throws Exception {
        openHome("Attic");
        Session session = Session.getSession();
        // The first back press only shows the toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.double_click), ShadowToast.getTextOfLatestToast());
        // The current manager is kept so that finally can restore it whatever the second press
        // does.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // The second press runs the app's exit, which checkExit turns into a
            // SecurityException; reaching fail means System.exit was never called.
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the app did not exit");
        } catch (SecurityException exit) {
            // System.exit, the last step
        } finally {
            System.setSecurityManager(before);
        }
        // The session, taken before the presses, must now be OFFLINE, so the logout ran before the
        // exit.
        assertEquals(SessionState.OFFLINE, session.getSessionState());
        assertTrue(home.isFinishing());
    }

    /** Turns System.exit into a SecurityException, so the test JVM lives on. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
