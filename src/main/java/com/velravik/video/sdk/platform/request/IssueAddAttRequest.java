/*
 * Builds a request that attaches a file to an issue by id, carrying its name, body string and MD5
 * string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class IssueAddAttRequest extends BaseVideoRequest {

	public IssueAddAttRequest(int request_id, int issue_id, String file_name, String file_body,
			String file_md5) {
		super(BaseRequest.Cmd.ISSUE_ADD_ATT, request_id);
		// All four values are stored as given, and the MD5 is taken as passed rather than computed
		// from file_body here.
		body.issue_id = issue_id;
		body.file_name = file_name;
		body.file_body = file_body;
		body.file_md5 = file_md5;
	}

	public Body body = new Body();

	private class Body {
		public int issue_id;
		public String file_name;
		public String file_body;
		public String file_md5;
	}
}
