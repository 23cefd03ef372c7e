/*
 * Adds payment and update rules to the reservable form contract: starting payment for a
 * reservation detail, deciding whether a form can be updated or paid, which payment methods apply,
 * and whether creating a reservation order is enabled.
 */
package com.brariro.android.presenter.base;

import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.reservations.ReservationDetailEntity;

public interface BaseReservationPresenter extends BaseReservableFormPresenter {

    void handlePaymentClick(ReservationDetailEntity detailEntity);

    boolean canBeReservationUpdated(ReservableForm reservableForm);

    boolean canBeReservationPaid(ReservationDetailEntity reservationEntity);

    boolean canBeReservationPaidWithCreditCard();

    boolean canBeReservationPaidWithDeposit();

    boolean canBeReservationPaidWithSeasonTicket();

    boolean isCreateReservationOrderEnabled();
}
