/*
 * Stand-in for the cloud platform: the registered accounts and the verification codes sent to
 * user names, in memory. A code is "mailed" by writing a line "user code" to
 * target/standin/mail.txt.
 */
package com.velravik.standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Accounts {

    public static final File MAIL = new File("target/standin/mail.txt");

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, String> CODES = new HashMap<>();
    /** Session keys UserLogout ended, until UserAuth opens them again. */
    private static final Set<String> ENDED = new HashSet<>();
    private static final Random RANDOM = new Random();
    private static int nextId = 10001;

    private Accounts() {
    }

    public static synchronized Account find(String name) {
        return name == null ? null : ACCOUNTS.get(name);
    }

    /** The account of that name; 2002 when there is none. */
    public static synchronized Account require(String name) throws ApiError {
        Account account = find(name);
        if (account == null) {
            throw new ApiError(ApiError.UNKNOWN_USER);
        }
        return account;
    }

    /** Every account, in no particular order. */
    public static synchronized List<Account> all() {
        return new ArrayList<>(ACCOUNTS.values());
    }

    static synchronized Account create(String name, String password, String phoneCode) throws ApiError {
        if (ACCOUNTS.containsKey(name)) {
            throw new ApiError(ApiError.NAME_TAKEN);
        }
        Account account = new Account(name, String.valueOf(nextId++), md5(password), phoneCode);
        ACCOUNTS.put(name, account);
        return account;
    }

    /** The account whose "name:md5(password)" this is, or null (also once the key is ended). */
    static synchronized Account bySessionKey(String sessionKey) {
        if (sessionKey == null || ENDED.contains(sessionKey)) {
            return null;
        }
        int colon = sessionKey.lastIndexOf(':');
        if (colon < 0) {
            return null;
        }
        Account account = ACCOUNTS.get(sessionKey.substring(0, colon));
        return account != null && account.passMd5.equalsIgnoreCase(sessionKey.substring(colon + 1)) ? account : null;
    }

    /** UserLogout: later calls with the key answer 1001. */
    static synchronized void end(String sessionKey) {
        ENDED.add(sessionKey);
    }

    /** UserAuth: opens the key again; the account it names, or null as bySessionKey. */
    static synchronized Account open(String sessionKey) {
        ENDED.remove(sessionKey);
        return bySessionKey(sessionKey);
    }

    /** Makes a new six-digit code for the user name and mails it. */
    static synchronized String sendCode(String name) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(name, code);
        MAIL.getParentFile().mkdirs();
        try (Writer out = new FileWriter(MAIL, StandardCharsets.UTF_8, true)) {
            out.write(name + " " + code + "\n");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return code;
    }

    /** 2004 unless code is the last one sent to the name; consume drops it once it matched. */
    static synchronized void checkCode(String name, String code, boolean consume) throws ApiError {
        String sent = CODES.get(name);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError(ApiError.WRONG_CODE);
        }
        if (consume) {
            CODES.remove(name);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
