/*
 * Carries a list of DeviceFeature entries for a getDeviceFeature request, with no total. The
 * two-argument constructor chains to the bare one before storing the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceFeature;

import java.util.List;

public class GetDeviceFeatureResult extends PlatformResult {

    private List<DeviceFeature> features;

    public GetDeviceFeatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDeviceFeature;
    }

    public GetDeviceFeatureResult(int requestId, List<DeviceFeature> features) {
        this(requestId);
        this.features = features;
    }

    /**
     * Null in the bare form; the list is returned as stored.
     */
    public List<DeviceFeature> getDeviceFeatureList() {
        return features;
    }
}
