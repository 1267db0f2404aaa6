/*
 * Holds the outcome of a deleteFamily request, which is nothing beyond the request id and its
 * command tag.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class DeleteFamilyResult extends PlatformResult {

    public DeleteFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deleteFamily;
    }
}
