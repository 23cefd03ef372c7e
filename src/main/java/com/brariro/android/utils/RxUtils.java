/*
 * Unsubscribes a CompositeSubscription and ignores null, so callers may pass one they never
 * created.
 */
package com.brariro.android.utils;

import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    public static void cancelSubscription(CompositeSubscription subscriptions) {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
