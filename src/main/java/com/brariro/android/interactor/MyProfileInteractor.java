/*
 * Loads the logged-in user's profile and passes cacheControl straight through as the request
 * header, where null leaves it out. Results arrive on the main thread.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.users.UserEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MyProfileInteractor {

    private ApiService apiService;

    public MyProfileInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<UserEntity> getLoggedUser(String cacheControl) {
        return apiService.getLoggedUser(cacheControl).observeOn(AndroidSchedulers.mainThread());
    }
}
