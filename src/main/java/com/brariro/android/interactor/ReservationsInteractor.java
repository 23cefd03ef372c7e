/*
 * Offers the reservation form refresh it inherits from BaseReservableFormInteractor and adds
 * nothing.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.interactor.base.BaseReservableFormInteractor;

public class ReservationsInteractor extends BaseReservableFormInteractor {

    public ReservationsInteractor(ApiService apiService) {
        super(apiService);
    }
}
