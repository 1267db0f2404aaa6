/*
 * Answers a securityGet request by pairing a SecurityType with a body string. Both are null in the
 * bare form, and the three-argument constructor sets them together after chaining to the bare one.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.SecurityType;

public class GetSecurityResult extends PlatformResult {

    private SecurityType securityType;
    private String securityBody;

    public GetSecurityResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.securityGet;
    }

    public GetSecurityResult(int requestId, SecurityType securityType, String securityBody) {
        this(requestId);
        this.securityType = securityType;
        this.securityBody = securityBody;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    /**
     * Returned as the raw string stored at construction; null in the bare form.
     */
    public String getSecurityBody() {
        return securityBody;
    }
}
