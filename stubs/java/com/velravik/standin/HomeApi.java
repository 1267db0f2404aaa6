/*
 * Stand-in for the cloud platform's v4 home commands (…/v4/user/home, and the home device lists on
 * …/v4/user/device): homes, their areas, members (invitation and application) and the thermostats
 * placed in them, kept in memory. The owner manages the home and its members; confirmed members
 * manage areas and devices. An unknown home, area or member, or one the caller may not reach,
 * answers 4001.
 */
package com.velravik.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HomeApi implements Api {

    /** JoinType INVITE, APPLY; MemberConfirmType UNCONFIRMED, CONFIRMED, REFUSED; MemberType OWNER, MEMBER. */
    private static final int INVITE = 1, APPLY = 2;
    private static final int UNCONFIRMED = 0, CONFIRMED = 1, REFUSED = 2;
    private static final int OWNER = 1, MEMBER = 2;

    private static final Map<String, Home> HOMES = new LinkedHashMap<>();
    private static long nextId = 100001;

    private static final class Home {
        final String guid = UUID.randomUUID().toString();
        final long id = nextId++;
        final long createTime = System.currentTimeMillis();
        String name;
        String location;
        String creator;
        /** Area guid to name. */
        final Map<String, String> areas = new LinkedHashMap<>();
        /** Account name to membership. */
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Device id to the guid of its area ("" for none). */
        final Map<String, String> devices = new LinkedHashMap<>();
    }

    private static final class Member {
        int joinType;
        int confirm;
        int memType = MEMBER;
        String remark = "";
    }

    @Override
    public void register(Map<String, Handler> handlers) {
        handlers.put("CreateHome", this::createHome);
        handlers.put("RemoveHome", call -> {
            HOMES.remove(home(call, true).guid);
            return null;
        });
        handlers.put("SetHome", call -> {
            Home home = home(call, true);
            home.name = call.need("home_name");
            home.location = call.str("home_location");
            return null;
        });
        handlers.put("ListHome", this::listHome);
        handlers.put("SearchHome", this::searchHome);
        handlers.put("QuiteHome", call -> {
            Account user = call.user();
            Home home = home(call, false);
            if (home.creator.equals(user.name)) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            leave(home, user.name);
            return null;
        });
        handlers.put("CreateHomeArea", call -> {
            Home home = home(call, false);
            String guid = UUID.randomUUID().toString();
            home.areas.put(guid, call.need("area_name"));
            JsonObject o = new JsonObject();
            o.addProperty("area_guid", guid);
            return o;
        });
        handlers.put("SetHomeArea", call -> {
            Home home = home(call, false);
            home.areas.put(area(home, call.need("area_guid")), call.need("area_name"));
            return null;
        });
        handlers.put("RemoveHomeArea", call -> {
            Home home = home(call, false);
            String area = area(home, call.need("area_guid"));
            home.areas.remove(area);
            home.devices.replaceAll((device, in) -> in.equals(area) ? "" : in);
            return null;
        });
        handlers.put("ListHomeArea", call -> {
            Home home = home(call, false);
            JsonArray out = new JsonArray();
            home.areas.forEach((guid, name) -> {
                JsonObject o = new JsonObject();
                o.addProperty("area_guid", guid);
                o.addProperty("area_name", name);
                o.addProperty("is_default", 0);
                o.addProperty("home_guid", home.guid);
                out.add(o);
            });
            return out;
        });
        handlers.put("InviteHomeMember", this::invite);
        handlers.put("ApplyHomeMember", this::apply);
        handlers.put("HandleHomeInvitation", call -> {
            Account user = call.user();
            Home home = HOMES.get(call.need("home_guid"));
            Member m = home == null ? null : home.members.get(user.name);
            if (m == null || m.joinType != INVITE || m.confirm != UNCONFIRMED) {
                throw new ApiError(ApiError.UNKNOWN_HOME);
            }
            m.confirm = answer(call);
            return null;
        });
        handlers.put("HandleHomeApplycation", call -> {
            Home home = home(call, true);
            Member m = home.members.get(byGuid(call.need("user_guid")).name);
            if (m == null || m.joinType != APPLY || m.confirm != UNCONFIRMED) {
                throw new ApiError(ApiError.UNKNOWN_HOME);
            }
            m.confirm = answer(call);
            return null;
        });
        handlers.put("ListHomeMember", this::listMembers);
        handlers.put("DelHomeMember", call -> {
            Home home = home(call, true);
            Account member = byGuid(call.need("user_guid"));
            if (member.name.equals(home.creator)) {
                throw new ApiError(ApiError.BAD_REQUEST);
            }
            if (!home.members.containsKey(member.name)) {
                throw new ApiError(ApiError.UNKNOWN_HOME);
            }
            leave(home, member.name);
            return null;
        });
        // One cmd for the v4 home member remark and the v3 family member remark.
        handlers.put("SetMemRemarks", call -> call.v4() ? setRemark(call) : FamilyApi.setRemark(call));
        handlers.put("AddHomeDevice", call -> {
            Home home = home(call, false);
            Thermostat t = Thermostats.usable(call.user(), call.need("device_id"));
            String area = call.str("area_guid");
            home.devices.put(t.id, area == null || area.isEmpty() ? "" : area(home, area));
            return null;
        });
        handlers.put("SetHomeDevice", call -> {
            Home home = home(call, false);
            String device = placed(home, call.need("device_id"));
            home.devices.put(device, area(home, call.need("area_guid")));
            return null;
        });
        handlers.put("RemoveHomeDevice", call -> {
            Home home = home(call, false);
            home.devices.remove(placed(home, call.need("device_id")));
            return null;
        });
        handlers.put("MyHomeDeviceList", this::homeDeviceList);
        handlers.put("MyUnionHomeDeviceList", this::unionHomeDeviceList);
    }

    /** The ids of the devices placed in an area of any home. */
    static Set<String> areaDevices(String areaGuid) {
        Set<String> out = new HashSet<>();
        for (Home home : HOMES.values()) {
            home.devices.forEach((device, area) -> {
                if (area.equals(areaGuid)) {
                    out.add(device);
                }
            });
        }
        return out;
    }

    /** The account whose user guid (user id) this is; 2002 when there is none. */
    static Account byGuid(String guid) throws ApiError {
        for (Account account : Accounts.all()) {
            if (account.userId.equals(guid)) {
                return account;
            }
        }
        throw new ApiError(ApiError.UNKNOWN_USER);
    }

    private JsonElement createHome(Call call) throws ApiError {
        Account user = call.user();
        Home home = new Home();
        home.name = call.need("home_name");
        home.location = call.str("home_location");
        home.creator = user.name;
        Member owner = new Member();
        owner.confirm = CONFIRMED;
        owner.memType = OWNER;
        home.members.put(user.name, owner);
        HOMES.put(home.guid, home);
        JsonObject o = new JsonObject();
        o.addProperty("home_guid", home.guid);
        o.addProperty("home_id", String.valueOf(home.id));
        return o;
    }

    /** The homes the caller belongs to or is asked into; mem_status 1 once joined, 0 while waiting. */
    private JsonElement listHome(Call call) throws ApiError {
        Account user = call.user();
        JsonArray out = new JsonArray();
        for (Home home : HOMES.values()) {
            Member m = home.members.get(user.name);
            if (m != null && m.confirm != REFUSED) {
                JsonObject o = new JsonObject();
                o.addProperty("home_id", String.valueOf(home.id));
                o.addProperty("home_name", home.name);
                o.addProperty("home_guid", home.guid);
                o.addProperty("creater_guid", Accounts.find(home.creator).userId);
                o.addProperty("home_location", home.location);
                o.addProperty("create_time", home.createTime);
                o.addProperty("mem_status", m.confirm == CONFIRMED ? 1 : 0);
                out.add(o);
            }
        }
        return out;
    }

    /** Finds a home by its number, for applying to join it. */
    private JsonElement searchHome(Call call) throws ApiError {
        call.user();
        String id = call.need("home_id");
        JsonArray out = new JsonArray();
        for (Home home : HOMES.values()) {
            if (String.valueOf(home.id).equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("home_guid", home.guid);
                o.addProperty("home_id", home.id);
                o.addProperty("home_name", home.name);
                o.addProperty("creater_guid", Accounts.find(home.creator).userId);
                o.addProperty("create_time", home.createTime / 1000);
                out.add(o);
            }
        }
        return out;
    }

    private JsonElement invite(Call call) throws ApiError {
        Home home = home(call, true);
        Account invitee = byGuid(call.need("user_guid"));
        Member m = home.members.get(invitee.name);
        if (m != null && m.confirm == CONFIRMED) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        m = new Member();
        m.joinType = INVITE;
        home.members.put(invitee.name, m);
        MessageApi.notice(invitee.name, "", call.user().name + " invites you to the home " + home.name);
        return null;
    }

    private JsonElement apply(Call call) throws ApiError {
        Account user = call.user();
        Home home = HOMES.get(call.need("home_guid"));
        if (home == null) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        Member m = home.members.get(user.name);
        if (m != null && m.confirm == CONFIRMED) {
            throw new ApiError(ApiError.BAD_REQUEST);
        }
        m = new Member();
        m.joinType = APPLY;
        home.members.put(user.name, m);
        MessageApi.notice(home.creator, "", user.name + " asks to join the home " + home.name);
        return null;
    }

    private JsonElement listMembers(Call call) throws ApiError {
        Home home = home(call, false);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Member> e : home.members.entrySet()) {
            Member m = e.getValue();
            JsonObject o = new JsonObject();
            o.addProperty("home_guid", home.guid);
            o.addProperty("user_guid", Accounts.find(e.getKey()).userId);
            o.addProperty("remark", m.remark);
            o.addProperty("join_type", m.joinType);
            o.addProperty("is_confirm", m.confirm);
            o.addProperty("mem_type", m.memType);
            out.add(o);
        }
        return out;
    }

    private JsonElement setRemark(Call call) throws ApiError {
        Home home = home(call, true);
        Member m = home.members.get(byGuid(call.need("user_guid")).name);
        if (m == null) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        String remark = call.str("remark");
        m.remark = remark == null ? "" : remark;
        return null;
    }

    /** The bound devices placed in the home, or in one of its areas when area_guid is given. */
    private JsonElement homeDeviceList(Call call) throws ApiError {
        Account user = call.user();
        Home home = HOMES.get(call.need("house_guid"));
        Member m = home == null ? null : home.members.get(user.name);
        if (m == null || m.confirm != CONFIRMED) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        String area = call.str("area_guid");
        List<JsonElement> all = new ArrayList<>();
        for (Map.Entry<String, String> e : home.devices.entrySet()) {
            Thermostat t = Thermostats.find(e.getKey());
            if (t != null && t.owner != null && (area == null || area.isEmpty() || area.equals(e.getValue()))) {
                JsonObject o = DeviceApi.entry(t, user, true);
                o.addProperty("house_guid", home.guid);
                o.addProperty("area_guid", e.getValue());
                o.addProperty("hub_id", "");
                all.add(o);
            }
        }
        return call.page(all);
    }

    /** The caller's own devices placed in the home (in any of the caller's homes without home_guid). */
    private JsonElement unionHomeDeviceList(Call call) throws ApiError {
        Account user = call.user();
        String guid = call.str("home_guid");
        List<Home> homes = new ArrayList<>();
        if (guid != null && !guid.isEmpty()) {
            homes.add(home(call, false));
        } else {
            for (Home home : HOMES.values()) {
                Member m = home.members.get(user.name);
                if (m != null && m.confirm == CONFIRMED) {
                    homes.add(home);
                }
            }
        }
        List<JsonElement> all = new ArrayList<>();
        for (Home home : homes) {
            for (Map.Entry<String, String> e : home.devices.entrySet()) {
                Thermostat t = Thermostats.find(e.getKey());
                if (t != null && user.name.equals(t.owner)) {
                    JsonObject o = DeviceApi.entry(t, user, true);
                    o.remove("get_type");
                    o.addProperty("home_guid", home.guid);
                    o.addProperty("area_guid", e.getValue());
                    o.addProperty("hub_id", "");
                    all.add(o);
                }
            }
        }
        return call.page(all);
    }

    /** The home of home_guid where the caller is a confirmed member (its owner when owner is set); else 4001. */
    private static Home home(Call call, boolean owner) throws ApiError {
        Account user = call.user();
        Home home = HOMES.get(call.need("home_guid"));
        Member m = home == null ? null : home.members.get(user.name);
        if (m == null || m.confirm != CONFIRMED || (owner && m.memType != OWNER)) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        return home;
    }

    private static String area(Home home, String guid) throws ApiError {
        if (!home.areas.containsKey(guid)) {
            throw new ApiError(ApiError.UNKNOWN_HOME);
        }
        return guid;
    }

    private static String placed(Home home, String device) throws ApiError {
        if (!home.devices.containsKey(device)) {
            throw new ApiError(ApiError.UNKNOWN_DEVICE);
        }
        return device;
    }

    /** InvitationAction / ApplycationAction: 1 accepts, 2 refuses. */
    private static int answer(Call call) throws ApiError {
        switch (call.num("action", 0)) {
            case 1:
                return CONFIRMED;
            case 2:
                return REFUSED;
            default:
                throw new ApiError(ApiError.BAD_REQUEST);
        }
    }

    /** A member leaves; the devices of theirs placed in the home leave with them. */
    private static void leave(Home home, String name) {
        home.members.remove(name);
        for (Iterator<String> it = home.devices.keySet().iterator(); it.hasNext(); ) {
            Thermostat t = Thermostats.find(it.next());
            if (t == null || name.equals(t.owner)) {
                it.remove();
            }
        }
    }
}
