/*
 * Adds a step that offers payment choices for a ReservationDetailEntity to the reservable form.
 */
package com.brariro.android.view.base;

import com.brariro.android.entity.reservations.ReservationDetailEntity;

public interface BaseReservationView extends BaseReservableFormView {

    void showPaymentChoiceForm(ReservationDetailEntity reservationDetail);
}
