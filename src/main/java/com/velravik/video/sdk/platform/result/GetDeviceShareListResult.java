/*
 * Result of a share-list request over a set of devices, tagged with the getDeviceShareList
 * command; the map holds, per device id, the list of strings returned for it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;
import java.util.Map;

public class GetDeviceShareListResult extends PlatformResult {

    private Map<String, List<String>> map;
    private List<String> deviceIds;
    private int total;

    public GetDeviceShareListResult(int requestId, List<String> deviceIds) {
        this(requestId, deviceIds, null, 0);
    }

    public GetDeviceShareListResult(int requestId, List<String> deviceIds, Map<String, List<String>> map, int total) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceShareList;
        this.map = map;
        this.total = total;
        this.deviceIds = deviceIds;
    }

    public Map<String, List<String>> getAllShareData() {
        return map;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Returns null for an id not in the map, and throws NullPointerException when the two-argument
     * constructor left the map null.
     */
    public List<String> getShareData(String deviceId) {
        return map.get(deviceId);
    }

    public int getTotal() {
        return total;
    }
}
