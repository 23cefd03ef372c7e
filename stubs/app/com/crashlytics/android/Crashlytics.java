/*
 * Stand-in for the Crashlytics crash-reporting client, which is not rebuilt here: it only keeps
 * the user that reports would name.
 */
package com.crashlytics.android;

public class Crashlytics {

    private static String userIdentifier;
    private static String userEmail;
    private static String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
