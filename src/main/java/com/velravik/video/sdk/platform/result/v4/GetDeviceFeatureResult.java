/*
 * Holds the reply to a device feature request as a list of DeviceFeature entries, tagged with the
 * getDeviceFeatures command. The list constructor chains to the id-only one for requestId and
 * reqCmd, and the list reference is stored unchanged.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceFeature;

import java.util.List;

public class GetDeviceFeatureResult extends PlatformResult {

    private List<DeviceFeature> deviceFeatureList;

    public GetDeviceFeatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceFeatures;
    }

    public GetDeviceFeatureResult(int requestId, List<DeviceFeature> deviceFeatureList) {
        this(requestId);
        this.deviceFeatureList = deviceFeatureList;
    }

    public List<DeviceFeature> getDeviceFeatureList() {
        return deviceFeatureList;
    }
}
