/*
 * Declares the week schedule contract: loading a reservable's week timeline, moving it to a picked
 * date or by a week offset, opening the calendar or info, handling page selection, and exposing
 * registration-ahead limits.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.WeekReservable;
import com.brariro.android.presenter.base.BasePresenter;

import java.util.Calendar;

public interface WeekSchedulePresenter extends BasePresenter {

    void loadWeekTimeLine(WeekReservable weekReservable);

    void handleDateUpdate(WeekReservable weekReservable, Calendar newDate);

    void handleChangeWeekClick(WeekReservable weekReservable, int weeksToAdd);

    void handleCalendarClick();

    void handleInfoClick();

    int getDaysAheadForRegistration();

    boolean isTooManyDaysAhead();

    void handlePageSelection(Integer number);
}
