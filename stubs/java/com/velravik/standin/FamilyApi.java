/*
 * Stand-in for the cloud platform's v3 family commands (…/apiv3/user): families, their members
 * and the devices the members share through them, kept in memory. The creator invites (or, for an
 * applicant, accepts) members and manages them; an account adding itself to another's family
 * applies to join; an invited account confirms its own invitation. An unknown family or member, or
 * one the caller may not reach, answers 4001.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FamilyApi implements Api {

    /** FamilyMemberSource INVITED, APPLIED; FamilyConfirmType UNCONFIRMED, CONFIRMED, REFUSED. */
    private static final int INVITED = 1, APPLIED = 2;
    private static final int UNCONFIRMED = 0, CONFIRMED = 1, REFUSED = 2;
    /** FamilyMemberStatus DISABLED, NORMAL. */
    private static final int NORMAL = 1;

    private static final Map<Integer, Family> FAMILIES = new LinkedHashMap<>();
    private static int nextId = 1;

    private static final class Family {
        final int id = nextId++;
        final long createTime = System.currentTimeMillis();
        String name;
        String creator;
        /** Account name to membership; the creator is not among them. */
        final Map<String, Member> members = new LinkedHashMap<>();
    }

    private static final class Member {
        final long createTime = System.currentTimeMillis();
        int source;
        int confirm = UNCONFIRMED;
        int status = NORMAL;
        String remark = "";
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("FamilyAdd", call -> {
            Family family = new Family();
            family.creator = call.user().name;
            family.name = call.need("name");
            FAMILIES.put(family.id, family);
            return null;
        });
        handlers.put("FamilyEdit", call -> {
            family(call, true).name = call.need("name");
            return null;
        });
        handlers.put("FamilyDel", call -> {
            FAMILIES.remove(family(call, true).id);
            return null;
        });
        handlers.put("FamilyList", this::list);
        handlers.put("SearchFamily", call -> {
            call.user();
            List<JsonElement> all = new ArrayList<>();
            Family family = FAMILIES.get(call.num("family_id", 0));
            if (family != null) {
                JsonObject o = info(family);
                // Session.searchFamily keeps create_time as it comes: the search answers the list's
                // seconds in milliseconds.
                o.addProperty("create_time", family.createTime / 1000 * 1000);
                all.add(o);
            }
            return call.page(all);
        });
        handlers.put("FamilyAddMember", this::addMember);
        handlers.put("FamilyConfirmMember", this::confirm);
        handlers.put("FamilyDelMember", call -> {
            Family family = family(call, true);
            family.members.remove(member(family, call.need("uid")));
            return null;
        });
        handlers.put("QuiteFamily", call -> {
            Account user = call.user();
            Family family = family(call, false);
            if (user.name.equals(family.creator)) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            family.members.remove(user.name);
            return null;
        });
        handlers.put("SetMemStatus", call -> {
            Family family = family(call, true);
            String name = member(family, call.need("uid"));
            int status = call.num("status", -1);
            if (status != 0 && status != NORMAL) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            family.members.get(name).status = status;
            return null;
        });
        handlers.put("FamilyListMember", this::listMembers);
        handlers.put("FamilyDeviceList", this::deviceList);
        // SetMemRemarks is shared with the v4 home commands; HomeApi registers it and calls setRemark.
    }

    /** v3 SetMemRemarks: the creator's remark on a member. */
    static JsonElement setRemark(Call call) throws ApiError {
        Family family = family(call, true);
        String remark = call.str("remark");
        family.members.get(member(family, call.need("uid"))).remark = remark == null ? "" : remark;
        return null;
    }

    /** The families the caller created or belongs to, with the caller's own confirmation state. */
    private JsonElement list(Call call) throws ApiError {
        Account user = call.user();
        JsonArray out = new JsonArray();
        for (Family family : FAMILIES.values()) {
            Member m = family.members.get(user.name);
            if (user.name.equals(family.creator) || m != null && m.confirm != REFUSED) {
                JsonObject o = info(family);
                o.addProperty("is_confirm", m == null ? CONFIRMED : m.confirm);
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The creator invites the account named by user_name (or email); an account naming itself in
     * another's family applies to join it.
     */
    private JsonElement addMember(Call call) throws ApiError {
        Account user = call.user();
        Family family = FAMILIES.get(call.num("family_id", 0));
        if (family == null) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        String name = call.str("user_name");
        Account friend = Accounts.require(name == null || name.isEmpty() ? call.need("email") : name);
        if (friend.name.equals(family.creator)) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        Member before = family.members.get(friend.name);
        if (before != null && before.confirm == CONFIRMED) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        Member m = new Member();
        if (user.name.equals(family.creator)) {
            m.source = INVITED;
            MessageApi.notice(friend.name, "", user.name + " invites you to the family " + family.name);
        } else if (friend == user) {
            m.source = APPLIED;
            MessageApi.notice(family.creator, "", user.name + " asks to join the family " + family.name);
        } else {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        String remark = call.str("remark");
        m.remark = remark == null ? "" : remark;
        family.members.put(friend.name, m);
        return null;
    }

    /** The side that did not ask answers: the invited account, or the creator for an applicant. */
    private JsonElement confirm(Call call) throws ApiError {
        Account user = call.user();
        Family family = FAMILIES.get(call.num("family_id", 0));
        if (family == null) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        String name = member(family, call.need("uid"));
        Member m = family.members.get(name);
        boolean mayAnswer = m.source == INVITED ? user.name.equals(name) : user.name.equals(family.creator);
        if (!mayAnswer || m.confirm != UNCONFIRMED) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        int action = call.num("action", 0);
        if (action != CONFIRMED && action != REFUSED) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        m.confirm = action;
        return null;
    }

    private JsonElement listMembers(Call call) throws ApiError {
        Family family = family(call, false);
        List<JsonElement> all = new ArrayList<>();
        for (Map.Entry<String, Member> e : family.members.entrySet()) {
            Account account = Accounts.find(e.getKey());
            Member m = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("uid", account.userId);
            o.addProperty("user_name", account.name);
            o.addProperty("like_name", account.likeName);
            o.addProperty("phone_code", account.phoneCode);
            o.addProperty("remark", m.remark);
            o.addProperty("is_confirm", m.confirm);
            o.addProperty("src_req", m.source);
            o.addProperty("status", m.status);
            o.addProperty("create_time", m.createTime / 1000);
            all.add(o);
        }
        return call.page(all);
    }

    /** The devices of the creator and of the confirmed members in normal status. */
    private JsonElement deviceList(Call call) throws ApiError {
        Account user = call.user();
        Family family = family(call, false);
        List<String> sharing = new ArrayList<>();
        sharing.add(family.creator);
        family.members.forEach((name, m) -> {
            if (m.confirm == CONFIRMED && m.status == NORMAL) {
                sharing.add(name);
            }
        });
        if (!sharing.contains(user.name)) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        List<JsonElement> all = new ArrayList<>();
        for (Thermostat t : Thermostats.all()) {
            if (t.owner != null && sharing.contains(t.owner)) {
                all.add(DeviceApi.entry(t, user, false));
            }
        }
        return call.page(all);
    }

    private static JsonObject info(Family family) {
        Account creator = Accounts.find(family.creator);
        JsonObject o = new JsonObject();
        o.addProperty("family_id", family.id);
        o.addProperty("name", family.name);
        o.addProperty("creater_uid", creator.userId);
        o.addProperty("creater_user_name", creator.name);
        o.addProperty("creater_phone_code", creator.phoneCode);
        o.addProperty("creater_like_name", creator.likeName);
        o.addProperty("create_time", family.createTime / 1000);
        return o;
    }

    /** The family of family_id where the caller is the creator, or (unless creator is set) a confirmed member. */
    private static Family family(Call call, boolean creator) throws ApiError {
        Account user = call.user();
        Family family = FAMILIES.get(call.num("family_id", 0));
        Member m = family == null ? null : family.members.get(user.name);
        if (family == null || !user.name.equals(family.creator) && (creator || m == null || m.confirm != CONFIRMED)) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        return family;
    }

    /** The account name of the member whose user id this is; 4001 when it is none of the family's. */
    private static String member(Family family, String uid) throws ApiError {
        for (String name : family.members.keySet()) {
            if (Accounts.find(name).userId.equals(uid)) {
                return name;
            }
        }
        throw new ApiError(ApiError.UNKNOWN_HOME);
    }
}
