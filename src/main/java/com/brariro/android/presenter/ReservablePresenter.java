/*
 * Declares loading reservables for a given type string, then loading the schedule of one chosen
 * reservable.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.presenter.base.BasePresenter;

public interface ReservablePresenter extends BasePresenter {

    void loadReservables(String type);

    void loadSchedule(Reservable reservable);
}
