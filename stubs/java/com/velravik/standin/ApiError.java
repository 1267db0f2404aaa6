/*
 * Stand-in for the cloud platform: a refused request, answered with this non-zero code.
 */
package com.velravik.standin;

public class ApiError extends Exception {

    public static final int SESSION_INVALID = 1001;
    public static final int WRONG_PASSWORD = 2001;
    public static final int UNKNOWN_USER = 2002;
    public static final int NAME_TAKEN = 2003;
    public static final int WRONG_CODE = 2004;
    public static final int UNKNOWN_DEVICE = 3001;
    public static final int DEVICE_BOUND = 3002;
    public static final int UNKNOWN_HOME = 4001;
    public static final int BAD_REQUEST = 9001;

    public final int code;

    public ApiError(int code) {
        super("code " + code);
        this.code = code;
    }
}
