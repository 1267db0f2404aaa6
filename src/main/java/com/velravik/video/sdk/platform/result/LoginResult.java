/*
 * Holds the reply to a login request, tagged with the request id and login command; the second
 * constructor also stores the Session, so getSession returns null for a result built from the id
 * alone.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

public class LoginResult extends PlatformResult {

    private Session session;

    public LoginResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.login;
    }

    public LoginResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
