/*
 * Adds reservation rules on top of the reservable form base. A payment click opens the view's
 * payment choice form. Whether a reservation can be updated or paid depends on its state, free
 * capacity and price. Whether each payment method is allowed comes from the settings interactor.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.base.BaseReservationPresenter;
import com.brariro.android.view.base.BaseReservationView;
import com.orhanobut.hawk.Hawk;

public abstract class BaseReservationPresenterImpl<I extends ReservationsInteractor, T extends BaseReservationView> extends BaseReservableFormPresenterImpl<I, T> implements BaseReservationPresenter {

    protected SettingsInteractor settingsInteractor;

    public BaseReservationPresenterImpl(I reservationsInteractor, InstructorInteractor instructorInteractor, SettingsInteractor settingsInteractor) {
        super(reservationsInteractor, instructorInteractor);
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public void handlePaymentClick(ReservationDetailEntity detailEntity) {
        view.showPaymentChoiceForm(detailEntity);
    }

    @Override
    public boolean canBeReservationUpdated(ReservableForm reservableForm) {
        // A form can be updated only while its state is not PAID and it has at least one free
        // place; an unpaid form with free capacity 0 gives false.
        return !reservableForm.getState().equals("PAID") && reservableForm.getFreeCapacity() >= 1;
    }

    @Override
    public boolean canBeReservationPaid(ReservationDetailEntity reservationEntity) {
        // A price of 0 still counts as payable because the check is >= 0; only a negative price or
        // the PAID state gives false.
        return !reservationEntity.getState().equals("PAID") && reservationEntity.getPrice() >= 0;
    }

    @Override
    public boolean canBeReservationPaidWithCreditCard() {
        // Reads the logged-in user stored in Hawk under logged_user; a user with promoCredit set
        // never gets card payment, whatever the settings allow.
        return !((UserEntity)Hawk.get("logged_user")).promoCredit && settingsInteractor.canBeReservationPaidWithCreditCard();
    }

    @Override
    public boolean canBeReservationPaidWithDeposit() {
        return settingsInteractor.canBeReservationPaidWithDeposit();
    }

    @Override
    public boolean canBeReservationPaidWithSeasonTicket() {
        return settingsInteractor.canBeReservationPaidWithSeasonTicket();
    }

    @Override
    public boolean isCreateReservationOrderEnabled() {
        return settingsInteractor.isCreateReservationOrderEnabled();
    }
}
