/*
 * Keeps one process-wide instance that init creates from an ApiService; getInstance returns null
 * until init has run. isApiAvailable maps a successful ping to true and any error to false.
 */
package com.brariro.android.utils;

import com.brariro.android.api.ApiService;

import rx.Observable;

public class ApiWatcher {

    private static ApiWatcher instance;

    private ApiService apiService;

    private ApiWatcher(ApiService apiService) {
        this.apiService = apiService;
    }

    public static void init(ApiService apiService) {
        instance = new ApiWatcher(apiService);
    }

    public static ApiWatcher getInstance() {
        return instance;
    }

    public Observable<Boolean> isApiAvailable() {
        return apiService.ping().map(answer -> true).onErrorReturn(e -> false);
    }
}
