/*
 * Registers a new account by phone. It follows the login link to the register screen, picks mobile
 * and the first country code, and requests a code for a fresh number. It then fills in the code
 * from StandIn.mailedCode and a password, and logs in with the new account.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.callalor.poland.R;
import com.velravik.video.sdk.platform.entity.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The register screen, reached from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    @Test
    public void registersByPhoneNumberWithTheMailedCode() throws Exception {
        StandIn.domain();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_link).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().visible().get();

        regist.findViewById(R.id.rb_regist_mobile).performClick();
        // The country-code dialog is awaited, not assumed, before its first item is picked.
        StandIn.waitFor("the country codes", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog codes = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(codes).clickOnItem(0);
        // The first item shows as PL(48).
        assertEquals("PL(48)", ((TextView) regist.findViewById(R.id.phone_code_tv)).getText().toString());

        // nanoTime modulo 1000000 adds up to six digits after 600, which varies the number from
        // run to run.
        String number = "600" + (System.nanoTime() % 1000000);
        ((EditText) regist.findViewById(R.id.et_regist_username)).setText(number);
        regist.findViewById(R.id.btn_regist_send).performClick();
        String success = regist.getString(R.string.success);
        StandIn.waitFor("the code sent", () -> success.equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) regist.findViewById(R.id.et_regist_validation)).setText(StandIn.mailedCode(number));
        ((EditText) regist.findViewById(R.id.et_regist_password)).setText(Screens.PASSWORD);
        // The reset means the later toast check sees only the register step's toast and not the
        // code-sent one.
        ShadowToast.reset();
        regist.findViewById(R.id.btn_regist_ok).performClick();
        StandIn.waitFor("the account made", regist::isFinishing);
        // The same success string as for the code is expected, read after the reset.
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        StandIn.login(number, Screens.PASSWORD);
    }
}
