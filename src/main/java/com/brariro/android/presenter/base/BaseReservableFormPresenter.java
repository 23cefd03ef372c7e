/*
 * Contract for reservation form presenters. Each handler receives the form's current values after
 * the user changes the duration, the person count or the sport, which matches the three
 * ReservationFactory overloads. It also builds instructor photo requests for the view.
 */
package com.brariro.android.presenter.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.specificTypes.SportEntity;
import com.bumptech.glide.RequestBuilder;

public interface BaseReservableFormPresenter extends BasePresenter {

    RequestBuilder<Drawable> getInstructorPhoto(Context context, String instructorId);

    void handleDurationCountChange(ReservableForm reservableForm);

    void handlePersonCountChange(ReservableForm reservableForm);

    void handleSportSelection(ReservableForm reservableForm, SportEntity sportEntity);
}
