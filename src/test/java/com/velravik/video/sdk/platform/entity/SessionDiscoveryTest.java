package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * initDomain asks the HTTP-DNS server named by velravik.dns and points Session's urls at the
 * addresses it answers (the stand-in answers 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDiscoveryTest {

    @Test
    public void initDomainPointsTheUrlsAtTheAnsweredAddress() {
        StandIn.domain();
        String cms = "https://127.0.0.1:" + ServerPorts.CMS_SERVER_PORT;
        assertEquals(cms + "/apiv3/user", Session.SERVER);
        assertEquals(cms + "/v4/user/device", Session.V4_DEVICE_SERVER);
        assertEquals(cms + "/v4/iot_user_device", Session.V4_CMD_SERVER);

        Reply codes = new Reply();
        Session.getCountryCodes(1, 1, 50, codes);
        assertFalse(codes.<GetCountryCodesResult>ok().getCountryCodeList().isEmpty());
    }
}
