/*
 * Runs a v3 family through two accounts. The creator binds a thermostat, creates a family and
 * invites the member. The member then logs in, confirms, and sees the family's device, the member
 * entry and the family itself by search. Each StandIn.login replaces the global session, so each
 * call is made as whichever account logged in last.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;

import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * v3 families of Session against the stand-in platform.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFamilyTest {

    @Test
    public void invitedMemberConfirmsAndSeesTheFamilyDevices() {
        String member = StandIn.newAccount("ida", "pw");
        // The member's id is taken from its own login before the creator logs in;
        // confirmFamilyMember needs it.
        String memberId = StandIn.login(member, "pw").getUserId();
        String creator = StandIn.newAccount("jan", "pw");
        Session session = StandIn.login(creator, "pw");
        String deviceId = StandIn.boundThermostat(session);

        Reply created = new Reply();
        session.createFamily(1, "Kowalski", created);
        created.ok();
        Reply families = new Reply();
        session.getFamilyInfoList(2, families);
        List<FamilyInfo> list = families.<GetFamilyInfoResult>ok().getFamilyInfoList();
        // The last entry is taken as the family just created, so this relies on the list order.
        int familyId = list.get(list.size() - 1).getFamilyId();
        Reply added = new Reply();
        session.addFamilyMember(3, familyId, "sister", member, "", "", added);
        added.ok();

        // From here on the calls are made as the invited member.
        session = StandIn.login(member, "pw");
        Reply confirmed = new Reply();
        session.confirmFamilyMember(5, familyId, memberId, ConfirmAction.AGREE, confirmed);
        confirmed.ok();
        Reply devices = new Reply();
        session.getFamilyDeviceList(6, familyId, 1, 10, devices);
        List<Device> shared = devices.<GetFamilyDeviceListResult>ok().getDeviceList();
        // The family's device list holds exactly the creator's thermostat.
        assertEquals(1, shared.size());
        assertEquals(deviceId, shared.get(0).getDeviceId());
        Reply members = new Reply();
        session.getFamilyMemberList(7, familyId, 1, 10, members);
        // Entry 0 of the member list is the invitee, with the remark given at invitation.
        FamilyMemberInfo info = members.<GetFamilyMemberListResult>ok().getFamilyMemberList().get(0);
        assertEquals(member, info.getUserAccount());
        assertEquals("sister", info.getRemark());
        assertEquals(FamilyMemberSource.INVITED, info.getMemberSource());

        Reply found = new Reply();
        session.searchFamily(9, familyId, found);
        FamilyInfo hit = found.<SearchFamilyResult>ok().getFamilyInfoList().get(0);
        // The search by id returns the family with the same createTime as in the creator's list.
        assertEquals(list.get(list.size() - 1).getCreateTime(), hit.getCreateTime());
    }
}
