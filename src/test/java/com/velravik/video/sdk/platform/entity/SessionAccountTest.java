/*
 * Runs Session's account calls end to end through StandIn. Each test makes an account with
 * StandIn.newAccount, logs in, and checks every call through the Reply it fills: ok() asserts
 * success, and code() reads the platform's error code. Robolectric supplies the Android context
 * that Velravik.getContext() and its shared preferences need.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account calls of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAccountTest {

    @Test
    public void registerLoginProfileLogout() {
        // Every later call uses the returned name, not the literal passed in; the check on
        // getUsername relies on that.
        String name = StandIn.newAccount("ann", "pass-1");
        Session session = StandIn.login(name, "pass-1");
        assertEquals(SessionState.ONLINE, session.getSessionState());
        assertEquals(name, session.getUsername());

        Reply alias = new Reply();
        session.setAccountAlias(4, "Ann", alias);
        alias.ok();
        Reply sign = new Reply();
        session.setAccountSign(5, "warm home", sign);
        sign.ok();
        Reply info = new Reply();
        // getUserInfo is static: it is called on the class with the account name, not through the
        // session object.
        Session.getUserInfo(6, name, info);
        info.ok();

        // The user id is read before logout because it must be written into the preferences below.
        String userId = session.getUserId();
        Reply logout = new Reply();
        session.logout(7, logout);
        logout.ok();
        assertEquals(SessionState.OFFLINE, session.getSessionState());
        // After logout the static Session.getSession() is null, so the getSession() call further
        // down returns a session only because of the preferences written just before it.
        assertNull(Session.getSession());

        // The same login as another phone keeps it, resumed from the SDK's preferences: the
        // logout ended its session key, until the next login opens it again.
        Velravik.getContext().getSharedPreferences("Velravik_Session", 0).edit()
                .putString("username", name).putString("password", "pass-1").putString("userid", userId)
                .putInt("apptype", AppType.ANDROID.getNum()).commit();
        Reply ended = new Reply();
        // The session loaded from preferences still holds the key that logout ended, so the call
        // is refused with 1001 instead of succeeding.
        Session.getSession().setAccountSign(8, "away", ended);
        assertEquals(1001, ended.code());
        Reply again = new Reply();
        // A fresh login opens the key again, and the same kind of call now succeeds.
        StandIn.login(name, "pass-1").setAccountSign(9, "back", again);
        again.ok();
    }

    @Test
    public void aRefusalCarriesThePlatformCode() {
        String name = StandIn.newAccount("bob", "right");

        Reply wrongPassword = new Reply();
        // Session.login is called directly, not through StandIn.login, so the refusal lands in the
        // Reply; the test expects code 2001 there.
        Session.login(1, name, "wrong", AppType.ANDROID, "PL", wrongPassword);
        assertEquals(2001, wrongPassword.code());
    }

    @Test
    public void reLoginReopensTheSessionAndTheHeartbeatReachesIt() {
        String name = StandIn.newAccount("rex", "pw");
        Session session = StandIn.login(name, "pw");
        Reply logout = new Reply();
        session.logout(1, logout);
        logout.ok();

        Reply relogin = new Reply();
        // reLogin runs on the same object that was logged out; afterwards that exact instance is
        // the global session again.
        session.reLogin(2, null, "PL", AppType.ANDROID, relogin);
        relogin.ok();
        assertEquals(SessionState.ONLINE, session.getSessionState());
        assertSame(session, Session.getSession());
        Reply heartbeat = new Reply();
        // A heartbeat that succeeds shows the reopened session is the one the platform now
        // accepts.
        session.sendHearbit(3, heartbeat);
        heartbeat.ok();
    }

    @Test
    public void clientVersionCheckOffersTheNewerVersion() {
        // No login happens here, so StandIn.domain() must first point Session's urls at the
        // server.
        StandIn.domain();
        Reply check = new Reply();
        Session.getClientVersionInfo(1, "imei-1", ClientType.PHONE, check);
        ClientUpdateInfo info = check.<GetClientVersionInfoResult>ok().getClientUpdateInfo();
        assertEquals("1.1", info.getVersion());
        assertEquals("https://127.0.0.1:8443/down/app-1.1.apk", info.getUrl());
    }
}
