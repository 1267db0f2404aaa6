package com.velravik.video.sdk.platform.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.DeviceCmdArgType;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Lookups that turn the numbers and codes of server replies into the SDK's enums.
 */
public class ConstantLookupTest {

    @Test
    public void everySessionEndingCodeGivesItsOwnNonOnlineState() {
        int[] codes = {1001, 1004, 1005, 1007, 80009, Integer.MAX_VALUE};
        Set<SessionState> states = new HashSet<>();
        for (int code : codes) {
            SessionState state = SessionState.getSessionState(code);
            assertNotEquals(SessionState.ONLINE, state);
            assertNotEquals(SessionState.OFFLINE, state);
            states.add(state);
        }
        assertEquals(codes.length, states.size());
        assertEquals(SessionState.SESSION_INVALID, SessionState.getSessionState(1001));
        assertEquals(SessionState.ONLINE, SessionState.getSessionState(0));
        // A code that ends no session still never yields null.
        assertEquals(SessionState.OFFLINE, SessionState.getSessionState(2001));
    }

    @Test
    public void classCodesMapToProductTypes() {
        assertEquals(ProductType.IPC, ProductType.getProductType("60000"));
        assertEquals(ProductType.TEMPERATURE_CONTROL, ProductType.getProductType("60102"));
        assertEquals(ProductType.BODY_SENSING, ProductType.getProductType("60602"));
        assertNull(ProductType.getProductType("99999"));
        assertNull(ProductType.getProductType(""));
        assertNull(ProductType.getProductType(null));
    }

    @Test
    public void deviceStateFlagsFallBackToTheirDefaults() {
        assertEquals(OnlineType.ONLINE, OnlineType.getOnlineType(1));
        assertEquals(OnlineType.OFFLINE, OnlineType.getOnlineType(0));
        assertEquals(OnlineType.OFFLINE, OnlineType.getOnlineType(7));
        assertEquals(com.velravik.video.sdk.platform.constant.OnlineType.OFFLINE,
                com.velravik.video.sdk.platform.constant.OnlineType.getOnlineType(-1));
        assertEquals(ShareType.NONE, ShareType.getShareType(9));
        assertEquals(CollectionType.COLLECTED, CollectionType.getCollectionType(1));
        assertEquals(CollectionType.NOT_COLLECT, CollectionType.getCollectionType(5));
    }

    @Test
    public void addStateAndCommandArgumentTypesGiveNullWhenUnknown() {
        assertEquals(AddState.NO_ADDED, AddState.getType(0));
        assertEquals(AddState.ADDED, AddState.getType(1));
        assertNull(AddState.getType(3));
        assertEquals(DeviceCmdArgType.INTEGER, DeviceCmdArgType.getType("1"));
        assertEquals(DeviceCmdArgType.BYTE, DeviceCmdArgType.getType("4"));
        assertNull(DeviceCmdArgType.getType("5"));
        assertNull(DeviceCmdArgType.getType(null));
    }
}
