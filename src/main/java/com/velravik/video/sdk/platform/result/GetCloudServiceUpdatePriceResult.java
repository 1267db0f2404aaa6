/*
 * Holds one Price for a getCloudServiceUpdatePrice request. It stays null unless the two-argument
 * constructor, after chaining to the bare one for the tag, supplies it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceUpdatePriceResult extends PlatformResult {

    private Price price;

    public GetCloudServiceUpdatePriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceUpdatePrice;
    }

    public GetCloudServiceUpdatePriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }

    /**
     * Null when built without a price.
     */
    public Price getPrice() {
        return price;
    }
}
