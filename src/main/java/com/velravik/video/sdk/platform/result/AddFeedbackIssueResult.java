package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * Result of adding a feedback issue, tagged with the request id and the addFeedbackIssue command.
 * It can optionally carry the new issue id.
 */
public class AddFeedbackIssueResult extends PlatformResult {

    private String issueId;

    public AddFeedbackIssueResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addFeedbackIssue;
    }

    /**
     * Chains to the one-argument constructor so reqCmd is set in one place. getIssueId returns
     * null when only that constructor is used.
     */
    public AddFeedbackIssueResult(int requestId, String issueId) {
        this(requestId);
        this.issueId = issueId;
    }

    public String getIssueId() {
        return issueId;
    }
}
