package com.velravik.video.sdk.platform.constant;

/**
 * State of the logged-in Session. Besides ONLINE and OFFLINE, each server code that ends a
 * session (Session.catchSessionErrorState) has its own state, so the EXTRA_SESSION_STATE of the
 * ACTION_SESSION_ERROR broadcast tells why the session ended.
 */
public enum SessionState {
    ONLINE(0),
    OFFLINE(-1),
    SESSION_INVALID(1001),          // session 失效或未登录
    USER_INVALID(1004),             // 账号不可用
    PASSWORD_INVALID(1005),         // 密码已失效
    LOGIN_ELSEWHERE(1007),          // 账号在别处登录
    ACCOUNT_DISABLED(80009),        // 账号被停用
    FORCED_OFFLINE(Integer.MAX_VALUE);

    private int code;

    SessionState(int code) {
        this.code = code;
    }

    /**
     * Maps a session-ending status code. 0 gives ONLINE; any code that ends no session gives
     * OFFLINE, never null.
     */
    public static SessionState getSessionState(int code) {
        for (SessionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return OFFLINE;
    }
}
