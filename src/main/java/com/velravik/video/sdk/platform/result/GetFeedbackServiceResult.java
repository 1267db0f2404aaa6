/*
 * Answers a getFeedbackService request and also records which FeedbackQueryService was asked for.
 * Both constructors require that query value, so even a result without services tells the caller
 * which query it answers. The three-argument form chains to the two-argument one before storing
 * the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.FeedbackService;

import java.util.List;

public class GetFeedbackServiceResult extends PlatformResult {

    private FeedbackQueryService queryService;
    private List<FeedbackService> services;

    public GetFeedbackServiceResult(int requestId, FeedbackQueryService queryService) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getFeedbackService;
        this.queryService = queryService;
    }

    public GetFeedbackServiceResult(int requestId, FeedbackQueryService queryService, List<FeedbackService> services) {
        this(requestId, queryService);
        this.services = services;
    }

    /**
     * Set by both constructors; null only if the caller passed null.
     */
    public FeedbackQueryService getQueryService() {
        return queryService;
    }

    /**
     * Null when only the query value was given.
     */
    public List<FeedbackService> getFeedbackServiceList() {
        return services;
    }
}
