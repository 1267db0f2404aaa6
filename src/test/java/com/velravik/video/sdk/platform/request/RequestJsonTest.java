package com.velravik.video.sdk.platform.request;

import static org.junit.Assert.assertEquals;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The JSON that one request of each purpose group puts on the wire: cmd, request_id, paging and
 * the body fields, with enums sent as their numbers. Robolectric serves the Build values the app
 * device id is made from.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestJsonTest {

    private static JsonObject json(Object request) {
        return JsonParser.parseString(Json.get().toJson(request)).getAsJsonObject();
    }

    @Test
    public void requestsSerialiseCmdAndSnakeCaseBody() {
        // account
        JsonObject reg = json(new UserRegRequest(7, "alice@example.com", "secret", UserType.EMAIL, "mfr", "48"));
        assertEquals("UserReg", reg.get("cmd").getAsString());
        assertEquals(7, reg.get("request_id").getAsInt());
        JsonObject body = reg.getAsJsonObject("body");
        assertEquals("alice@example.com", body.get("user_name").getAsString());
        assertEquals("secret", body.get("user_pass").getAsString());
        assertEquals(UserType.EMAIL.getNum(), body.get("user_type").getAsInt());
        assertEquals("mfr", body.get("manufacturer_code").getAsString());
        assertEquals("48", body.get("phone_code").getAsString());

        // device v3: paging goes into the envelope, the list kind into the body
        JsonObject list = json(new UserDeviceListRequest(3, GetType.SHARE_WITH_ME, 2, 20));
        assertEquals("UserDeviceList", list.get("cmd").getAsString());
        assertEquals(2, list.get("page").getAsInt());
        assertEquals(20, list.get("page_size").getAsInt());
        assertEquals(2, list.getAsJsonObject("body").get("get_type").getAsInt());

        // device v4: ids travel as a JSON array
        JsonObject info = json(new DeviceInfoRequest(4, Arrays.asList("d1", "d2"), 1, 10));
        assertEquals("DeviceInfo", info.get("cmd").getAsString());
        assertEquals(1, info.get("page").getAsInt());
        assertEquals("[\"d1\",\"d2\"]", info.getAsJsonObject("body").get("device_ids").toString());

        // home v4: the location is "longitude,latitude", as listHomeV4 reads it back
        JsonObject home = json(new CreateHomeRequest(5, "Flat", new Point("52.2", "21.0")));
        assertEquals("CreateHome", home.get("cmd").getAsString());
        assertEquals("Flat", home.getAsJsonObject("body").get("home_name").getAsString());
        assertEquals("21.0,52.2", home.getAsJsonObject("body").get("home_location").getAsString());

        // message
        JsonObject read = json(new SysPushSetReadRequest(6, 42));
        assertEquals("SysPushSetRead", read.get("cmd").getAsString());
        assertEquals(42, read.getAsJsonObject("body").get("id").getAsInt());

        // IoT run cmd: byte arguments go as Base64, the form the reply uses
        ArrayList<Integer> ints = new ArrayList<Integer>(Arrays.asList(5));
        ArrayList<byte[]> bytes = new ArrayList<byte[]>();
        bytes.add(new byte[]{1, 2, 3});
        JsonObject run = json(new IotRunCmdRequest(8, "dev", "903950", "dev", ints, null, null, bytes));
        assertEquals("IotRunCmd", run.get("cmd").getAsString());
        JsonObject runBody = run.getAsJsonObject("body");
        assertEquals("903950", runBody.get("cmd").getAsString());
        assertEquals("dev", runBody.get("sub_device_id").getAsString());
        assertEquals("[5]", runBody.get("arg_int32").toString());
        assertEquals("[\"AQID\"]", runBody.get("arg_byte").toString());

        // feedback
        JsonObject att = json(new IssueAddAttRequest(9, 12, "log.txt", "aGk=", "49f68a5c"));
        assertEquals("IssueAddAtt", att.get("cmd").getAsString());
        JsonObject attBody = att.getAsJsonObject("body");
        assertEquals(12, attBody.get("issue_id").getAsInt());
        assertEquals("log.txt", attBody.get("file_name").getAsString());
        assertEquals("aGk=", attBody.get("file_body").getAsString());
        assertEquals("49f68a5c", attBody.get("file_md5").getAsString());
    }
}
