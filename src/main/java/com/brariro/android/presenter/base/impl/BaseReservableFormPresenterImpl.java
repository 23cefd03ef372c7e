/*
 * Base for reservable-form presenters that re-fetch the form whenever the user changes the
 * duration, the person count or the sport. Each handler shows progress, builds an update entity
 * from the current form plus the new input, asks the reservable interactor to refresh the form for
 * the form's current state, and redraws the view with the returned detail. Progress is hidden on
 * completion, and failures go to the shared error handling. Instructor photos are delegated to a
 * separate instructor interactor.
 */
package com.brariro.android.presenter.base.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.UpdateReservationFormEntity;
import com.brariro.android.entity.specificTypes.SportEntity;
import com.brariro.android.factory.ReservationFactory;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.base.BaseReservableFormInteractor;
import com.brariro.android.presenter.base.BaseReservableFormPresenter;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.base.BaseReservableFormView;

import rx.Subscriber;

abstract class BaseReservableFormPresenterImpl<I extends BaseReservableFormInteractor, T extends BaseReservableFormView> extends BasePresenterImpl<T> implements BaseReservableFormPresenter {

    protected I reservableInteractor;
    protected InstructorInteractor instructorInteractor;

    BaseReservableFormPresenterImpl(I reservationsInteractor, InstructorInteractor instructorInteractor) {
        this.reservableInteractor = reservationsInteractor;
        this.instructorInteractor = instructorInteractor;
    }

    @Override
    public RequestBuilder<Drawable> getInstructorPhoto(Context context, String instructorId) {
        return instructorInteractor.getInstructorPhoto(context, instructorId);
    }

    @Override
    public void handleDurationCountChange(ReservableForm reservableForm) {
        view.showProgress(true);

        // The minute span passed to getEndTime is the view's duration count times the form's
        // length increment: 3 steps of 30 minutes gives 90. The view's count is passed along as
        // well.
        UpdateReservationFormEntity updateFormEntity = ReservationFactory.createRefreshReservationForm(
                reservableForm, view.getCount(), DateUtils.getEndTime(reservableForm.getStartTime(), view.getDuration() * reservableForm.getLengthIncrementMinutes()));

        // The form's current state goes with the update, and the subscription joins the shared set
        // so that onDestroy can cancel a refresh that is still running.
        subscriptions.add(reservableInteractor.refreshReservableForm(updateFormEntity, reservableForm.getState())
                .subscribe(new Subscriber<ReservationDetailEntity>() {
                    @Override
                    public void onNext(ReservationDetailEntity reservationDetail) {
                        view.showReservableForm(reservationDetail);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs only on success; on error, the base handleError hides progress
                        // instead.
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }

    @Override
    public void handlePersonCountChange(ReservableForm reservableForm) {
        view.showProgress(true);

        // Unlike the duration handler, no end time is computed here; only the form and the view's
        // count are passed.
        UpdateReservationFormEntity updateFormEntity = ReservationFactory.createRefreshReservationForm(
                reservableForm, view.getCount());

        subscriptions.add(reservableInteractor.refreshReservableForm(updateFormEntity, reservableForm.getState())
                .subscribe(new Subscriber<ReservationDetailEntity>() {
                    @Override
                    public void onNext(ReservationDetailEntity reservationDetail) {
                        view.showReservableForm(reservationDetail);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                }));
    }

    @Override
    public void handleSportSelection(ReservableForm reservableForm, SportEntity sportEntity) {
        view.showProgress(true);

        UpdateReservationFormEntity updateFormEntity = ReservationFactory.createRefreshReservationForm(reservableForm, sportEntity);

        subscriptions.add(reservableInteractor.refreshReservableForm(updateFormEntity, reservableForm.getState())
                .subscribe(new Subscriber<ReservationDetailEntity>() {
                    @Override
                    public void onNext(ReservationDetailEntity reservationDetail) {
                        view.showReservableForm(reservationDetail);
                    }

                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Redraws the form that was passed in, so the view shows the last known
                        // form again before the usual error handling; the other two handlers skip
                        // this step.
                        view.showReservableForm(reservableForm);
                        handleError(e);
                    }
                }));
    }
}
