/*
 * Loads the form for a freshly picked slot by sending a first refresh with state NEW and showing
 * the answer. Progress is shown before the call and failures go to handleError. The subscription
 * is added to subscriptions, which the base presenter holds.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.reservations.UpdateReservationFormEntity;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.base.impl.BaseReservationPresenterImpl;
import com.brariro.android.view.base.BaseReservationView;

/** A lesson's form is its first refresh: one person, the lesson's default length. */
public class ReservationPresenterImpl extends BaseReservationPresenterImpl<ReservationsInteractor, BaseReservationView> {

    public ReservationPresenterImpl(ReservationsInteractor reservationsInteractor, InstructorInteractor instructorInteractor, SettingsInteractor settingsInteractor) {
        super(reservationsInteractor, instructorInteractor, settingsInteractor);
    }

    public void loadReservationForm(NewReservableFormEntity newReservableForm) {
        view.showProgress();
        // Only the object, start time and sport identify the slot; endTime stays null and tabIndex
        // is not sent.
        UpdateReservationFormEntity updateForm = new UpdateReservationFormEntity();
        updateForm.objectId = newReservableForm.objectId;
        updateForm.startTime = newReservableForm.startTime;
        updateForm.sportId = newReservableForm.sportId;
        updateForm.count = 1;
        // hideProgress is the completion callback, so it runs only after success. After an error,
        // onCompleted never runs and the progress view is left to handleError.
        subscriptions.add(reservableInteractor.refreshReservableForm(updateForm, "NEW")
                .subscribe(view::showReservableForm, this::handleError, view::hideProgress));
    }
}
