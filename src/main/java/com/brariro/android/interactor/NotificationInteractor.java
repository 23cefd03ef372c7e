/*
 * Keeps the device's push key in Hawk and registers or unregisters it with the server. Storing the
 * key and sending it are separate calls, so callers keep the stored key in line with what the
 * server has.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.response.MessageEntity;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NotificationInteractor {

    private static final String PUSH_NOTIFICATION_KEY = "push_notification_key";

    private ApiService apiService;

    public NotificationInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Returns null when no key has been stored, as Hawk returns null for an absent key.
     */
    public String getPushNotificationKey() {
        return Hawk.get(PUSH_NOTIFICATION_KEY);
    }

    public void setPushNotificationKey(String key) {
        Hawk.put(PUSH_NOTIFICATION_KEY, key);
    }

    /**
     * Registration does not store the key; setPushNotificationKey must be called for that.
     */
    public Observable<MessageEntity> registerPushNotificationKey(String key) {
        return apiService.registerPushNotificationKey(key).observeOn(AndroidSchedulers.mainThread());
    }

    /** With forgetKey the stored key is dropped too, so the next login registers it again. */
    public Observable<Void> unregisterPushNotificationKey(String key, boolean forgetKey) {
        return apiService.unregisterPushNotificationKey(key)
                .doOnCompleted(() -> {
                    // This runs inside doOnCompleted, so only after the server call succeeds, and
                    // before observeOn, so on the io thread. A failed call keeps the stored key.
                    if (forgetKey) {
                        Hawk.delete(PUSH_NOTIFICATION_KEY);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
