/*
 * Holds the form refresh call shared by reservation interactors; subclasses inherit it and reach
 * the API through the protected apiService.
 */
package com.brariro.android.interactor.base;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.UpdateReservationFormEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BaseReservableFormInteractor {

    protected ApiService apiService;

    public BaseReservableFormInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Posts the changed values and returns the recomputed form on the main thread; state goes as a
     * query parameter, for example NEW for a first load.
     */
    public Observable<ReservationDetailEntity> refreshReservableForm(UpdateReservationFormEntity updateForm, String state) {
        return apiService.refreshReservableForm(updateForm, state).observeOn(AndroidSchedulers.mainThread());
    }
}
