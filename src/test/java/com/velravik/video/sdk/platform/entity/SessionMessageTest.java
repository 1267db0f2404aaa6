/*
 * Covers the v3 and v4 push lists, system messages and their read flags, and live delivery of
 * pushes through VelravikService to a broadcast receiver. Each push is caused by the heat helper,
 * which sets a target of 30 °C on a bound thermostat through iotRunCmdV4. System messages are
 * caused by a device share in the v3 test and by a home invitation in the v4 test, and each time
 * they are read after logging in as the receiving account. The two service tests start
 * VelravikService through a Robolectric ServiceController and always destroy it in a finally
 * block, so a running push client does not carry over into later tests.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.v4.SysMsgType;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetPushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.service.VelravikService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * v3 and v4 push and system messages of Session against the stand-in platform: a thermostat
 * that starts heating pushes an alarm, which also reaches the app through the push service;
 * shares and invitations leave system messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionMessageTest {

    /**
     * The v3 calls identify pushes by message id, list them by page and report a total count.
     */
    @Test
    public void v3PushesAndSystemMessagesAreListedAndMarkedRead() {
        String friend = StandIn.newAccount("kai", "pw");
        String owner = StandIn.newAccount("lea", "pw");
        Session session = StandIn.login(owner, "pw");
        String deviceId = StandIn.boundThermostat(session);

        Reply before = new Reply();
        session.getPushMsgList(1, deviceId, 1, 10, before);
        assertEquals(0, before.<GetPushMsgListResult>ok().getTotal());
        heat(session, deviceId);
        PushMsg push = pushes(session, deviceId).get(0);
        assertEquals(PushMsgType.ALARM, push.getMsgType());
        assertEquals("Heating started", push.getMsgTitle());
        assertEquals(false, push.isRead());
        Reply read = new Reply();
        session.setPushMsgRead(2, push.getMsgId(), read);
        read.ok();
        // The list is fetched again, so the read flag is checked as the platform stores it and not
        // on the local object.
        assertTrue(pushes(session, deviceId).get(0).isRead());
        Reply shared = new Reply();
        session.shareDevice(3, deviceId, ShareActionType.ADD_PRIVATE_SHARE, friend, shared);
        shared.ok();

        session = StandIn.login(friend, "pw");
        Reply system = new Reply();
        session.getSystemMsgList(4, deviceId, 1, 10, system);
        SystemMsg msg = system.<GetSystemMsgListResult>ok().getSystemMsgList().get(0);
        assertEquals(SystemMsgType.DEVICE_SHARE, msg.getSystemMsgType());
        Reply sysRead = new Reply();
        // setSystemMsgRead takes an int while getId returns a String, so an id that is not numeric
        // would fail here with NumberFormatException.
        session.setSystemMsgRead(5, Integer.parseInt(msg.getId()), sysRead);
        sysRead.ok();
        Reply after = new Reply();
        session.getSystemMsgList(6, deviceId, 1, 10, after);
        assertTrue(after.<GetSystemMsgListResult>ok().getSystemMsgList().get(0).isHasRead());
    }

    /**
     * The v4 variant identifies pushes by push id, looks up the newest push per device, and raises
     * a system message through a home invitation.
     */
    @Test
    public void v4PushesAndSystemMessagesAreListedAndMarkedRead() {
        String guest = StandIn.newAccount("max", "pw");
        // The guest's user id is taken from its own login, before the owner logs in and becomes
        // the current session.
        String guestGuid = StandIn.login(guest, "pw").getUserId();
        String owner = StandIn.newAccount("nia", "pw");
        Session session = StandIn.login(owner, "pw");
        String deviceId = StandIn.boundThermostat(session);

        Reply before = new Reply();
        session.getPushListV4(1, deviceId, "", 0, Long.MAX_VALUE, 10, before);
        assertEquals(0, before.<GetPushListReuslut>ok().getPushMsgInfoList().size());
        heat(session, deviceId);
        Reply listed = new Reply();
        session.getPushListV4(2, deviceId, "", 0, Long.MAX_VALUE, 10, listed);
        List<PushMsg> pushes = listed.<GetPushListReuslut>ok().getPushMsgInfoList();
        assertEquals(1, pushes.size());
        Reply read = new Reply();
        session.pushSetReadV4(3, pushes.get(0).getPushId(), read);
        read.ok();
        Reply relisted = new Reply();
        session.getPushListV4(3, deviceId, "", 0, Long.MAX_VALUE, 10, relisted);
        assertTrue(relisted.<GetPushListReuslut>ok().getPushMsgInfoList().get(0).isRead());
        Reply newest = new Reply();
        session.getDevicePushListV4(4, Collections.singletonList(deviceId), newest);
        assertTrue(newest.<GetDevicePushListReuslut>ok().getPushMsgMap().get(deviceId).isRead());
        Reply home = new Reply();
        // The home exists only so that there is something to invite the guest to.
        session.createHomeV4(5, "Cottage", new Point("50.06", "19.94"), home);
        Reply invited = new Reply();
        // The invitation leaves a NOTICE system message for the guest, and its body names the home
        // "Cottage".
        session.inviteHomeMemberV4(6, home.<CreateHomeResult>ok().getHomeGuid(), guestGuid, invited);
        invited.ok();

        session = StandIn.login(guest, "pw");
        Reply system = new Reply();
        // The v4 system list is per account and takes no device id, only page 1 and a page size of
        // 10.
        session.getSysPushListV4(7, 1, 10, system);
        SysMsgInfo notice = system.<GetSysPushListResult>ok().getSysMsgInfoList().get(0);
        assertEquals(SysMsgType.NOTICE, notice.getSysMsgType());
        assertTrue(notice.getMsgBody().contains("Cottage"));
        Reply sysRead = new Reply();
        // The id arrives as a String but the call takes an int, so it is parsed the same way as in
        // the v3 test.
        session.sysPushSetReadV4(8, Integer.parseInt(notice.getId()), sysRead);
        sysRead.ok();
        Reply after = new Reply();
        session.getSysPushListV4(9, 1, 10, after);
        assertTrue(after.<GetSysPushListResult>ok().getSysMsgInfoList().get(0).isRead());
    }

    /**
     * This checks that a push the platform records also reaches the app as a broadcast with the
     * same device, body and push id.
     */
    @Test
    public void aRecordedPushReachesTheAppThroughThePushService() {
        Session session = StandIn.login(StandIn.newAccount("ola", "pw"), "pw");
        String deviceId = StandIn.boundThermostat(session);
        // The receiver is registered before the service starts, so no broadcast sent while the
        // service starts up can be missed.
        Application app = RuntimeEnvironment.getApplication();
        List<PushMsg> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The push arrives as a Serializable extra under Session.EXTRA_PUSH_MSG. The typed
                // getSerializableExtra overload needs API 33 or later.
                received.add(intent.getSerializableExtra(Session.EXTRA_PUSH_MSG, PushMsg.class));
            }
        }, new IntentFilter(Session.ACTION_PUSH), Context.RECEIVER_NOT_EXPORTED);
        // The service the login started, run as Android would.
        ServiceController<VelravikService> service = Robolectric.buildService(VelravikService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The finally block destroys the service even when an assertion fails.
        try {
            // waitFor runs the main looper until DanaPush.isStart() holds, and fails after 20 s.
            StandIn.waitFor("the push client", DanaPush::isStart);
            // The platform looks at the thermostat first, so its heating is a change it pushes.
            Reply before = new Reply();
            session.getPushListV4(1, deviceId, "", 0, Long.MAX_VALUE, 10, before);
            // Only the wait and the success check matter here; the list itself is not used.
            before.ok();
            heat(session, deviceId);
            Reply listed = new Reply();
            session.getPushListV4(2, deviceId, "", 0, Long.MAX_VALUE, 10, listed);
            // The recorded push is the reference that the broadcast copy is compared with.
            PushMsg recorded = listed.<GetPushListReuslut>ok().getPushMsgInfoList().get(0);

            // The broadcast is delivered on the main looper, so waitFor has to keep idling it for
            // the receiver to run.
            StandIn.waitFor("the pushed message", () -> !received.isEmpty());
            PushMsg pushed = received.get(0);
            assertEquals(recorded.getDeviceId(), pushed.getDeviceId());
            assertEquals(recorded.getMsgBody(), pushed.getMsgBody());
            assertEquals(recorded.getPushId(), pushed.getPushId());
        } finally {
            service.destroy();
        }
    }


    /**
     * A HEART_BIT start of the service with no Session in memory must bring the push client up
     * again from the saved login alone.
     */
    @Test
    public void aWakeupAfterTheProcessRestartedResumesPush() {
        // The login is done only for its saved state, and the returned Session is dropped.
        StandIn.login(StandIn.newAccount("max", "pw"), "pw");
        Application app = RuntimeEnvironment.getApplication();
        // A restarted process holds no session; the login is still in the preferences.
        Session.session = null;
        // The extra ACTION_HEART_BIT set to true is what marks this start as a wakeup rather than
        // a normal start.
        Intent wakeup = new Intent(app, VelravikService.class).putExtra(VelravikService.ACTION_HEART_BIT, true);
        ServiceController<VelravikService> service = Robolectric.buildService(VelravikService.class, wakeup)
                .create().startCommand(0, 1);
        try {
            // Reaching isStart is the whole assertion, and a timeout fails the test.
            StandIn.waitFor("the push client", DanaPush::isStart);
        } finally {
            service.destroy();
        }
    }

    /** Sets 30 °C, above the room's temperature, so the thermostat starts heating. */
    private static void heat(Session session, String deviceId) {
        // iotRunCmdV4 takes the temperature as a list, so the single value is wrapped in an
        // ArrayList.
        ArrayList<Double> temperature = new ArrayList<>();
        temperature.add(30.0);
        Reply set = new Reply();
        // The arguments other than the device id, the command string and the temperature list are
        // passed as null.
        session.iotRunCmdV4(0, deviceId, "903805", null, null, temperature, null, null, set);
        set.ok();
    }

    /**
     * Returns the first v3 page of up to 10 pushes for the device. Callers take get(0), which
     * assumes at least one push exists.
     */
    private static List<PushMsg> pushes(Session session, String deviceId) {
        Reply listed = new Reply();
        session.getPushMsgList(0, deviceId, 1, 10, listed);
        return listed.<GetPushMsgListResult>ok().getPushMsgList();
    }
}
