/*
 * Loads the dashboard and ends the session on the server, delivering both results on the main
 * thread. logout clears no local state; UserInteractor.logout does that separately.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.response.MessageEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeInteractor {

    private ApiService apiService;

    public HomeInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<DashBoard> getDashBoard() {
        return apiService.getDashBoard().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MessageEntity> logout() {
        return apiService.logout().observeOn(AndroidSchedulers.mainThread());
    }
}
