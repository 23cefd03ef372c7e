/*
 * Declares the one-day schedule contract: loading a reservable's day timeline, moving its date to
 * a picked date or by a day offset, opening a calendar, and exposing how far ahead registration
 * reaches.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.DayReservable;
import com.brariro.android.presenter.base.BasePresenter;

import java.util.Calendar;

public interface DaySchedulePresenter extends BasePresenter {

    void loadDayTimeLine(DayReservable dayReservable);

    void handleDateUpdate(DayReservable dayReservable, Calendar newDate);

    void handleChangeDayClick(DayReservable dayReservable, int daysToAdd);

    void handleCalendarClick();

    int getDaysAheadForRegistration();

    boolean isTooManyDaysAhead();
}
