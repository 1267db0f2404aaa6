package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.entity.Session;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A request on behalf of an account: session_key names the user and proves the password. It is
 * taken from the logged-in Session, or set by a subclass from the name and password it is given.
 */
public class BaseVideoRequest extends BaseRequest {

    public String session_key;

    public BaseVideoRequest(String cmd, int request_id) {
        super(cmd, request_id);
        Session session = Velravik.getContext() == null ? null : Session.getSession();
        if (session != null) {
            session_key = createSessionKey(session.getUsername(), session.getPassword());
        }
    }

    /**
     * "user name:md5 of the password in hex".
     */
    protected String createSessionKey(String user_name, String user_pass) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(user_pass.getBytes(StandardCharsets.UTF_8));
            return user_name + ":" + String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
