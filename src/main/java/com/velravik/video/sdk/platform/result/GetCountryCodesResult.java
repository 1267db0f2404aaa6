/*
 * Carries the list of CountryCode entries for a getCountryCodes request. The data constructor
 * chains to the bare one, so the command tag is always set.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;

import java.util.List;

public class GetCountryCodesResult extends PlatformResult {

    private List<CountryCode> countryCodeList;

    public GetCountryCodesResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCountryCodes;
    }

    public GetCountryCodesResult(int requestId, List<CountryCode> countryCodeList) {
        this(requestId);
        this.countryCodeList = countryCodeList;
    }

    /**
     * Null if the bare constructor was used.
     */
    public List<CountryCode> getCountryCodeList() {
        return countryCodeList;
    }
}
