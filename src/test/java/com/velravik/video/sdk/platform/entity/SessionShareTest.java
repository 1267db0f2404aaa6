package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * Sharing a device with another account, against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionShareTest {

    @Test
    public void aSharedDeviceReachesTheOtherAccountUntilItLeaves() {
        String owner = StandIn.newAccount("lea", "pw");
        String guest = StandIn.newAccount("max", "pw");
        String id = StandIn.thermostatOnWifi();
        Session session = StandIn.login(owner, "pw");
        Reply add = new Reply();
        session.addDevice(1, id, "Hall", add);
        add.ok();

        Reply share = new Reply();
        session.shareDevice(2, id, ShareActionType.ADD_PRIVATE_SHARE, guest, share);
        share.ok();
        Reply shares = new Reply();
        session.getDeviceShareList(3, id, 1, 10, shares);
        assertEquals(Collections.singletonList(guest), shares.<GetDeviceShareListResult>ok().getAllShareData().get(id));

        Session guestSession = StandIn.login(guest, "pw");
        List<Device> shared = sharedWithMe(guestSession);
        assertEquals(1, shared.size());
        assertEquals(id, shared.get(0).getDeviceId());
        assertEquals(owner, shared.get(0).getOwnerAccount());
        Reply leave = new Reply();
        guestSession.deleteDeviceShare(4, id, leave);
        leave.ok();
        assertTrue(sharedWithMe(guestSession).isEmpty());
    }

    private static List<Device> sharedWithMe(Session session) {
        Reply list = new Reply();
        session.getDeviceList(5, GetType.SHARE_WITH_ME, 1, 10, list);
        return list.<GetDeviceListResult>ok().getDeviceList();
    }
}
