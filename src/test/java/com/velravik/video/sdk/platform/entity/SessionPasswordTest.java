/*
 * Walks one account through a forgotten-password reset, a login that is refused with the old
 * password, and a change to a third password. The codes come from StandIn.mailedCode, which reads
 * the newest line for the account in the mail log, so the reset code supersedes the one mailed at
 * registration.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgotten and changed passwords and verification codes, against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionPasswordTest {

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String name = StandIn.newAccount("dora", "old-pw");

        Reply forget = new Reply();
        // forgetPassword and the next two calls are static, because no one is logged in during a
        // reset.
        Session.forgetPassword(1, name, forget);
        forget.ok();
        // The search runs from the end of the log, so this returns the code mailed by
        // forgetPassword and not the older registration code.
        String code = StandIn.mailedCode(name);
        Reply verify = new Reply();
        Session.checkVerificationCode(2, name, VerifyType.FORGET_PASSWORD, code, verify);
        verify.ok();
        Reply reset = new Reply();
        Session.checkForgetPassword(3, name, "new-pw", code, reset);
        reset.ok();

        Reply oldLogin = new Reply();
        Session.login(4, name, "old-pw", AppType.ANDROID, "PL", oldLogin);
        // code() is used instead of ok() because this login must fail, and the platform answers it
        // with code 2001.
        assertEquals(2001, oldLogin.code());
        Session session = StandIn.login(name, "new-pw");

        Reply modify = new Reply();
        // modifyPassword acts on the logged-in session and takes only the new password.
        session.modifyPassword(5, "third-pw", modify);
        modify.ok();
        // StandIn.login asserts success, so this line is itself the check that the third password
        // is in effect.
        StandIn.login(name, "third-pw");
    }
}
