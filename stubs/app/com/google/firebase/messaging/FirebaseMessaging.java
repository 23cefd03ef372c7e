/*
 * Stand-in for Firebase Cloud Messaging's client. A real token needs Google Play services and
 * Google's servers; here the token is made on the device once and kept for the process.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        // Returns an already completed task; the real client completes it asynchronously.
        return Tasks.forResult(token);
    }
}
