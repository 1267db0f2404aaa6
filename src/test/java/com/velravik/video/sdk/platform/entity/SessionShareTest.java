/*
 * Shares a thermostat privately with a second account, checks that the account sees it and can
 * leave the share, and separately toggles a public share and cancels every share. Devices here are
 * put on Wi-Fi with thermostatOnWifi and bound with the v3 addDevice rather than boundThermostat.
 * Public visibility is judged from the first 100 entries of the static public device list.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;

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
        // getAllShareData maps the device id to the accounts it is shared with, so this list must
        // contain exactly the guest.
        assertEquals(Collections.singletonList(guest), shares.<GetDeviceShareListResult>ok().getAllShareData().get(id));

        Session guestSession = StandIn.login(guest, "pw");
        List<Device> shared = sharedWithMe(guestSession);
        assertEquals(1, shared.size());
        assertEquals(id, shared.get(0).getDeviceId());
        // The shared device carries the owner's account name.
        assertEquals(owner, shared.get(0).getOwnerAccount());
        Reply leave = new Reply();
        // The guest removes its own share, and the owner takes no part in it.
        guestSession.deleteDeviceShare(4, id, leave);
        leave.ok();
        // Leaving empties the SHARE_WITH_ME list, because this was the guest's only share.
        assertTrue(sharedWithMe(guestSession).isEmpty());
    }

    @Test
    public void publicShareAndCancellingEveryShare() {
        String guest = StandIn.newAccount("nia", "pw");
        String id = StandIn.thermostatOnWifi();
        Session session = StandIn.login(StandIn.newAccount("oto", "pw"), "pw");
        Reply add = new Reply();
        session.addDevice(1, id, "Hall", add);
        add.ok();

        share(session, id, ShareActionType.SET_PUBLIC_SHARE, null);
        assertTrue(isPublic(id));
        share(session, id, ShareActionType.CANCEL_PUBLIC_SHARE, null);
        assertFalse(isPublic(id));
        // A private share is added so that CANCEL_ALL_SHARE has something besides the public share
        // to remove.
        share(session, id, ShareActionType.ADD_PRIVATE_SHARE, guest);
        share(session, id, ShareActionType.CANCEL_ALL_SHARE, null);
        Reply shares = new Reply();
        session.getDeviceShareList(2, id, 1, 10, shares);
        // The entry for the device is still present but empty, so a missing entry (null) would
        // fail this equality check.
        assertEquals(Collections.emptyList(), shares.<GetDeviceShareListResult>ok().getAllShareData().get(id));
    }

    /**
     * The user is null for the public and cancel-all actions, and only ADD_PRIVATE_SHARE names an
     * account.
     */
    private static void share(Session session, String id, ShareActionType action, String user) {
        Reply share = new Reply();
        session.shareDevice(3, id, action, user, share);
        share.ok();
    }

    private static boolean isPublic(String id) {
        Reply list = new Reply();
        // This is a static call that needs no session. Only page 1 of up to 100 devices is read,
        // so a public device beyond those entries would look private.
        Session.getPublicDeviceList(4, 1, 100, list);
        return list.<GetPublicDeviceListResult>ok().getDeviceList().stream().anyMatch(d -> id.equals(d.getDeviceId()));
    }

    private static List<Device> sharedWithMe(Session session) {
        Reply list = new Reply();
        // SHARE_WITH_ME lists only the devices other accounts share with this session's account,
        // page 1 with up to 10 entries.
        session.getDeviceList(5, GetType.SHARE_WITH_ME, 1, 10, list);
        return list.<GetDeviceListResult>ok().getDeviceList();
    }
}
