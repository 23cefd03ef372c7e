/*
 * Keeps one process-wide watcher that init builds from a Context; getInstance returns null before
 * that. It reports whether a connected network is active.
 */
package com.brariro.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;

public class NetworkWatcher {

    private static NetworkWatcher instance;

    private ConnectivityManager connectivityManager;

    private NetworkWatcher(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void init(Context context) {
        instance = new NetworkWatcher(context);
    }

    public static NetworkWatcher getInstance() {
        return instance;
    }

    public Observable<Boolean> isNetworkAvailable() {
        // fromCallable defers the check until subscription, so each subscriber gets the state at
        // that moment, not the state when this method was called.
        return Observable.fromCallable(() -> {
            NetworkInfo network = connectivityManager.getActiveNetworkInfo();
            // No active network counts as unavailable, as does one that is present but not
            // connected.
            return network != null && network.isConnected();
        });
    }
}
