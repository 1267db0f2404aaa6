/*
 * Stand-in for the cloud platform: one registered user account, kept in memory.
 */
package com.velravik.standin;

public class Account {

    public final String name;
    public final String userId;
    /** md5 hex of the password, as session_key carries it. */
    public String passMd5;
    public String phoneCode;
    public String likeName = "";
    public String sign = "";
    public String photo = "";

    Account(String name, String userId, String passMd5, String phoneCode) {
        this.name = name;
        this.userId = userId;
        this.passMd5 = passMd5;
        this.phoneCode = phoneCode;
    }
}
