/*
 * Makes a new account and follows the login screen's link into find-password. It requests a code
 * for the account, enters the code StandIn.mailedCode returns with a new password, and then logs
 * in with that password. Success is judged by the toast, by the screen finishing, and by the
 * login.
 */
package com.callalor.activity;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.callalor.poland.R;
import com.velravik.video.sdk.platform.entity.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The find-password screen, reached from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void setsANewPasswordWithTheMailedCode() throws Exception {
        String name = StandIn.newAccount("user", Screens.PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_password_link).performClick();
        // The screen is built from the intent the link started, so it gets whatever extras the
        // login screen put in.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().visible().get();

        ((EditText) find.findViewById(R.id.et_find_username)).setText(name);
        find.findViewById(R.id.btn_find_send).performClick();
        String success = find.getString(R.string.success);
        // The code has to be sent before mailedCode is read, so the wait on the success toast
        // comes first.
        StandIn.waitFor("the code sent", () -> success.equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) find.findViewById(R.id.et_find_validation)).setText(StandIn.mailedCode(name));
        ((EditText) find.findViewById(R.id.et_find_password)).setText("changed9");
        find.findViewById(R.id.btn_find_ok).performClick();
        // Finishing is the only sign awaited here; StandIn.login afterwards shows the new password
        // took effect.
        StandIn.waitFor("the password set", find::isFinishing);
        StandIn.login(name, "changed9");
    }
}
