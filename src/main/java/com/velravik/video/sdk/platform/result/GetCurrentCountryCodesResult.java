/*
 * Holds one CountryCode, which stays null unless the two-argument constructor supplies it after
 * chaining to the bare one.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;

public class GetCurrentCountryCodesResult extends PlatformResult {

    private CountryCode countryCode;

    public GetCurrentCountryCodesResult(int requestId) {
        this.requestId = requestId;
        // The command tag is getCurrentCountryCode, not a constant named after this class, so look
        // it up by that name.
        reqCmd = PlatformCmd.getCurrentCountryCode;
    }

    public GetCurrentCountryCodesResult(int requestId, CountryCode countryCode) {
        this(requestId);
        this.countryCode = countryCode;
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }
}
