/*
 * Holds the id of an added issue, as a String.
 */
package com.velravik.video.sdk.platform.response;

public class IssueAddResponse {
    public String issue_id;
}
