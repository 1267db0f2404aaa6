/*
 * Checks that switching to the leave-home scene applies the work state configured for it to a
 * thermostat, and that the security contact defaults to the account's e-mail until a phone number
 * is set. The thermostat's state is read before and after through queryDeviceState, and the scene
 * list is read both from the no-argument getSceneList and from the asynchronous one.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Scenes and the security contact of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionSceneTest {

    @Test
    public void switchingToLeaveHomeSwitchesItsThermostatsOff() {
        Session session = StandIn.login(StandIn.newAccount("olaf", "pw"), "pw");
        String deviceId = StandIn.boundThermostat(session);
        Reply state = new Reply();
        session.queryDeviceState(1, Collections.singletonList(deviceId), state);
        assertEquals(WorkState.OPEN, state.<QueryDeviceStateResult>ok().getDeviceWorkStateList().get(0).getWorkState());

        // The no-argument getSceneList returns its list at once, with no Reply and no wait.
        List<Scene> scenes = session.getSceneList().getSceneList();
        assertEquals(2, scenes.size());
        // Index 1 is expected to be the leave-home scene, which the next line asserts.
        Scene leave = scenes.get(1);
        assertEquals(SceneType.LEAVE_HOME, leave.getType());
        DeviceWorkState off = new DeviceWorkState();
        off.setDeviceId(deviceId);
        off.setWorkState(WorkState.CLOSE);
        Reply set = new Reply();
        session.setSceneDeviceWorkState(2, leave, Collections.singletonList(off), set);
        set.ok();
        Reply switched = new Reply();
        session.switchScene(3, leave, switched);
        switched.ok();

        Reply after = new Reply();
        session.queryDeviceState(4, Collections.singletonList(deviceId), after);
        assertEquals(WorkState.CLOSE, after.<QueryDeviceStateResult>ok().getDeviceWorkStateList().get(0).getWorkState());
        Reply listed = new Reply();
        session.getSceneList(5, listed);
        assertTrue(listed.<GetSceneListResult>ok().getSceneList().get(1).isOpen());
    }

    @Test
    public void securityContactIsTheUserNameUntilOneIsSet() {
        String name = StandIn.newAccount("pia", "pw");
        Session session = StandIn.login(name, "pw");
        Reply first = new Reply();
        session.getSecurity(1, first);
        GetSecurityResult initial = first.ok();
        // The account was registered by e-mail, so the default contact is EMAIL with the account
        // name as its body.
        assertEquals(SecurityType.EMAIL, initial.getSecurityType());
        assertEquals(name, initial.getSecurityBody());

        Reply set = new Reply();
        session.setSecurity(2, SecurityType.PHONE, "600100200", set);
        set.ok();
        Reply got = new Reply();
        session.getSecurity(3, got);
        assertEquals(SecurityType.PHONE, got.<GetSecurityResult>ok().getSecurityType());
        assertEquals("600100200", got.<GetSecurityResult>ok().getSecurityBody());
    }
}
