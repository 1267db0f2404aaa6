/*
 * Result of adding an attachment to a feedback issue, tagged with the request id and the
 * addFeedbackIssueAttachment command; it has no payload.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class AddFeedbackIssueAttachmentResult extends PlatformResult {

    public AddFeedbackIssueAttachmentResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addFeedbackIssueAttachment;
    }
}
