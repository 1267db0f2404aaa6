/*
 * Drives the login screen three ways. A full sign-in must start home, which shows the thermostat's
 * name and a 21.5 reading. Taps with empty fields must only toast a reminder. ErrorCodeUtil must
 * fall back to "fail" for a code with no string of its own.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.callalor.poland.R;
import com.callalor.util.ErrorCodeUtil;
import com.velravik.video.sdk.platform.entity.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the stand-in platform. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logInLandsOnHomeShowingTheThermostat() throws Exception {
        String name = Screens.accountWithThermostat("Living room");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(name);
        ((EditText) login.findViewById(R.id.password_edit)).setText(Screens.PASSWORD);
        login.findViewById(R.id.signin_button).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        StandIn.waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).getNextStartedActivity();
        // Only the started class name is checked, and home is then built from that same intent.
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().visible().get();
        ListView list = (ListView) home.findViewById(R.id.listView);
        StandIn.waitFor("the thermostat's indoor temperature",
                () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                        && Screens.rowText(list, R.id.tv_temp).equals("21.5" + home.getString(R.string.temp)));
        // The name is checked only after the wait, which already requires the single row.
        assertEquals("Living room", Screens.rowText(list, R.id.tv_name));
    }

    @Test
    public void anEmptyFieldShowsTheReminder() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        String remind = login.getString(R.string.login_remind);
        login.findViewById(R.id.signin_button).performClick();
        assertEquals(remind, ShadowToast.getTextOfLatestToast());

        // The reset keeps the second assertion from passing on the first toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.username_edit)).setText("someone@mail.example");
        login.findViewById(R.id.signin_button).performClick();
        assertEquals(remind, ShadowToast.getTextOfLatestToast());
        // No started intent means a filled name with no password does not start home.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anErrorCodeWithoutItsOwnStringReadsAsAFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code is passed with the login activity as context, and the string it yields must be
        // "fail".
        assertEquals("fail", new ErrorCodeUtil(999999, login).getErrorString());
    }
}
