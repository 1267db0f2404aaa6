/*
 * Registers one handler for two requests on the same device with DeviceExtendDispatcher's
 * singleton, then feeds raw JSON replies to handerData and checks which calls the handler
 * receives.
 */
package com.velravik.video.sdk.device.extend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A device's JSON replies reach the handler registered for their request, as an SDK caller
 * registers them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceExtendDispatcherTest {

    @Test
    public void eachReplyReachesTheHandlerOfItsRequestOnce() {
        final List<Object> heard = new ArrayList<>();
        DeviceExtendResultHandler handler = new DeviceExtendResultHandler() {
            @Override
            public void onSuccess(DeviceExtendJsonResult result) {
                heard.add(result);
            }

            @Override
            public void onFailure(DeviceExtendJsonResult result, int code) {
                heard.add(code);
            }
        };
        DeviceExtendDispatcher dispatcher = DeviceExtendDispatcher.getInstance();
        // Requests 71 and 72 share a handler; replies are matched to them by request_id, not by
        // arrival order.
        dispatcher.addDeviceExtendResultHandler(handler, new GetGarageDoorStateRequest(71, "TC100001"));
        dispatcher.addDeviceExtendResultHandler(handler, new GarageDoorControlRequest(72, "TC100001"));

        // A nonzero code reaches onFailure, which records just the code.
        dispatcher.handerData(bytes("{\"request_id\":72,\"code\":3001}"));
        dispatcher.handerData(bytes("{\"request_id\":71,\"code\":0,\"body\":{\"state\":0}}"));
        // A second reply to request 71 is not delivered, so each registration is used once; the
        // size check of 2 depends on it.
        dispatcher.handerData(bytes("{\"request_id\":71,\"code\":0,\"body\":{\"state\":1}}"));
        assertEquals(2, heard.size());
        assertEquals(3001, heard.get(0));
        // Body state 0 from the first reply to 71 reads as OPEN.
        assertEquals(GarageDoorState.OPEN, ((GetGarageDoorStateResult) heard.get(1)).getState());
    }

    private static byte[] bytes(String json) {
        return json.getBytes(StandardCharsets.UTF_8);
    }
}
