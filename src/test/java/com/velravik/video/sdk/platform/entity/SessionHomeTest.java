/*
 * An owner account builds a home with one area, places a newly bound thermostat in that area and
 * invites a second account. The test then logs in as that second account to see the pending
 * invitation, accept it, and list the home's devices and members. Each platform call reports to a
 * Reply, whose ok() runs the main looper until the answer arrives, asserts code 0 and casts the
 * result, so every step sees the effect of the step before it. The guest is created and logged in
 * first only to read its GUID, because StandIn.login returns whatever Session.getSession holds
 * after that login.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * v4 homes, areas, members and home devices of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionHomeTest {

    @Test
    public void ownerPlacesADeviceAndInvitesAMember() {
        // The invitee account must exist before the owner logs in, so that the owner's login is
        // the current session afterwards.
        String guest = StandIn.newAccount("gina", "pw");
        String guestGuid = StandIn.login(guest, "pw").getUserId();
        String owner = StandIn.newAccount("hugo", "pw");
        Session session = StandIn.login(owner, "pw");
        // boundThermostat puts a fresh thermostat on Wi-Fi and binds it to the owner through
        // userDeviceAddV4, so the device is the owner's before it is placed in a home.
        String deviceId = StandIn.boundThermostat(session);

        Reply created = new Reply();
        session.createHomeV4(1, "Flat", new Point("52.23", "21.01"), created);
        // The type argument of ok() only picks the cast, so naming the wrong result class fails
        // here with a ClassCastException.
        String home = created.<CreateHomeResult>ok().getHomeGuid();
        Reply area = new Reply();
        session.createHomeAreaV4(2, home, "Kitchen", area);
        String kitchen = area.<CreateHomeAreaResult>ok().getAreaGuid();
        Reply placed = new Reply();
        session.addHomeDeviceV4(3, home, deviceId, kitchen, placed);
        // ok() is called only to wait for the answer and assert success, and its result is
        // dropped.
        placed.ok();
        Reply invited = new Reply();
        session.inviteHomeMemberV4(4, home, guestGuid, invited);
        invited.ok();

        session = StandIn.login(guest, "pw");
        Reply pending = new Reply();
        session.listHomeV4(5, pending);
        // get(0) relies on the guest account being new, so the invited home is its only home.
        HomeInfo listed = pending.<ListHomeResult>ok().getHomeInfoList().get(0);
        assertEquals("Flat", listed.getHomeName());
        assertEquals(MemberStatus.WAITING, listed.getMemberStatus());
        assertEquals("21.01", listed.getHomeLocation().getLongitude());
        Reply accepted = new Reply();
        session.handleHomeInvitationV4(6, home, InvitationAction.ACCEPT, accepted);
        accepted.ok();

        Reply devices = new Reply();
        // The device list is filtered to the kitchen area and asks for page 1 with up to 10
        // entries.
        session.myHomeDeviceListV4(7, home, kitchen, 1, 10, devices);
        List<Device> inKitchen = devices.<HousesDeviceListResult>ok().getDeviceList();
        assertEquals(1, inKitchen.size());
        assertEquals(deviceId, inKitchen.get(0).getDeviceId());
        assertEquals(kitchen, inKitchen.get(0).getAreaId());
        Reply members = new Reply();
        session.listHomeMemberV4(8, home, members);
        List<HomeMember> memberList = members.<ListHomeMemberResult>ok().getHomeMemberList();
        // The two members are the owner and the accepted guest.
        assertEquals(2, memberList.size());
        // Index 1 is taken to be the guest, with the owner listed first.
        assertEquals(MemberConfirmType.CONFIRMED, memberList.get(1).getMemberConfirmType());
        assertEquals(JoinType.INVITE, memberList.get(1).getJoinType());
    }
}
