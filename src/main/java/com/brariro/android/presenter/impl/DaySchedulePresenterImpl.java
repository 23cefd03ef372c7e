/*
 * Drives the day-schedule screen by keeping one mutable Calendar for the shown day and loading
 * that day's timeline. The date changes through clicks, date picks or a first-load search. Each
 * load runs on an IO thread and then pushes the results to the view on the main thread.
 * loadDayTimeLine walks forward a day at a time until a day with objects appears, within a limit,
 * then falls back to the current time. Registration settings feed getDaysAheadForRegistration and
 * isTooManyDaysAhead, which measure the stored date against today.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.base.DayReservable;
import com.brariro.android.entity.schedules.day.DayTimelineObjectEntity;
import com.brariro.android.entity.schedules.day.DayTimelineTabEntity;
import com.brariro.android.interactor.DayScheduleInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.DaySchedulePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.repository.time.TimeService;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.DayScheduleView;

import java.util.Objects;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DaySchedulePresenterImpl extends BasePresenterImpl<DayScheduleView> implements DaySchedulePresenter {

    private DayScheduleInteractor dayScheduleInteractor;
    private SettingsInteractor settingsInteractor;
    private TimeService timeService;

    /**
     * The day being shown. addDay changes this instance in place, and setDate stores the caller's
     * Calendar reference rather than a copy. Every later load and both date checks therefore read
     * the same object.
     */
    private Calendar currentDayDate;

    public DaySchedulePresenterImpl(DayScheduleInteractor dayScheduleInteractor, TimeService timeService, SettingsInteractor settingsInteractor){
        this.dayScheduleInteractor = dayScheduleInteractor;
        this.timeService = timeService;
        this.settingsInteractor = settingsInteractor;
        this.setDate(timeService.getCurrentTime());
    }

    /**
     * Loads the timeline for currentDayDate. count is how many lookups this search has already
     * made, so attempt 1 is the first lookup. With increaseDate true, an empty result moves the
     * date forward and the method calls itself with count + 1.
     */
    private void getDayTimeLine(DayReservable reservation, boolean increaseDate, int count){
        int attempt = count + 1;
        // The third argument is false on every call here. Results are observed on the main thread
        // because onNext touches the view.
        dayScheduleInteractor.getDayTimeLine(reservation, this.currentDayDate.getTime(), false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DayTimelineTabEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(DayTimelineTabEntity dayTimelineTabEntity) {
                        List<DayTimelineObjectEntity> objects;

                        // A null entity and an empty object list are handled the same way: the
                        // view gets an empty list unless the forward search below recurses first.
                        if(dayTimelineTabEntity == null || dayTimelineTabEntity.objects.isEmpty()) {
                            objects = Collections.emptyList();

                            if (increaseDate) {
                                // Look up to 90 days ahead so the user is shown the first day with lessons
                                if (attempt <= 90) {
                                    // Attempt 2 is the response for the day after the starting
                                    // one. The redirect toast therefore appears only when both the
                                    // starting day and the next day are empty, and only once per
                                    // search.
                                    if(attempt == 2) {
                                        view.showRedirectToLessonToast();
                                    }
                                    addDay(1);
                                    getDayTimeLine(reservation, true, attempt);
                                    // Returning here keeps the view from being updated with each
                                    // empty day during the search.
                                    return;
                                }
                                // Reached when the response for attempt 91 is empty, which covers
                                // the start day plus 90 later days. The date is replaced by a
                                // fresh value from the time service and reloaded without
                                // searching. This response still falls through and updates the
                                // view below.
                                currentDayDate = timeService.getCurrentTime();
                                getDayTimeLine(reservation, false, attempt);
                                view.showNoActivityDatesNotAvailableToast();
                            }
                        } else {
                            // Each object is stamped with its tab's index before the list goes to
                            // the view.
                            Observable.from(dayTimelineTabEntity.objects).forEach(object -> object.tabIndex = dayTimelineTabEntity.index);
                            objects = dayTimelineTabEntity.objects;

                        }
                        // Runs for every response that does not recurse, so the view shows the
                        // date the search finally reached.
                        view.stopLatestThrownToast();
                        view.updateDay(currentDayDate.getTime());
                        view.setDayTimeline(objects);
                        view.hideProgress();
                    }
                });
    }

    private void addDay(int day) {
        this.currentDayDate.add(Calendar.DAY_OF_YEAR, day);
    }

    /**
     * Refuses moves that would land before today. The target is approximated as day-of-year, plus
     * 365 per year ahead, plus day, then compared with today's day-of-year. Example: viewing day
     * 100 on day 100, -1 gives 99, which is refused, and +1 gives 101. Today comes from
     * Calendar.getInstance, not from the time service.
     */
    private boolean canHandleDayChange(int day) {
        int yearsAhead = this.currentDayDate.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR);
        int deltaDays = this.currentDayDate.get(Calendar.DAY_OF_YEAR) + (yearsAhead * 365) + day;
        return deltaDays >= Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    private void setDate(Calendar date) {
        this.currentDayDate = date;
    }

    @Override
    public int getDaysAheadForRegistration() {
        // -1 stands in for an absent setting; the fallback is applied before unboxing, so null
        // never reaches the int return.
        return Objects.requireNonNullElse(settingsInteractor.getDaysAheadForRegistration(), -1);
    }

    @Override
    public void handleCalendarClick() {
        this.view.showDatePicker();
    }

    @Override
    public void handleChangeDayClick(DayReservable reservation, int day) {
        // Only -1 and 1 move the date. Any other value is checked with its own offset but leaves
        // the date unchanged before the reload.
        if(!canHandleDayChange(day)) {
            this.view.showShortMessage(R.string.reservation_cannot_change_day_error);
            return;
        }

        switch(day) {
            case -1: {
                addDay(-1);
                break;
            }
            case 1: {
                addDay(+1);
                break;
            }
        }

        view.showProgress(true);
        // With increaseDate false, an empty day is shown as empty instead of searching forward.
        getDayTimeLine(reservation, false, 0);
    }

    @Override
    public void handleDateUpdate(DayReservable reservation, Calendar date) {
        // The picker's Calendar object itself becomes the shared current day.
        this.setDate(date);
        this.view.showProgress(true);
        getDayTimeLine(reservation, false, 0);

    }

    @Override
    public boolean isTooManyDaysAhead() {
        // A null setting means no limit. Both dates pass through DateUtils.startOfTheDay and the
        // millisecond difference is converted to whole days by truncation. With a limit of 7, a
        // date 7 days away returns true and 6 days away returns false. Today comes from new
        // Date(), not from the time service.
        Integer maxDaysAhead = settingsInteractor.getDaysAheadForRegistration();
        if(maxDaysAhead == null) {
            return false;
        }
        long today = DateUtils.startOfTheDay(new Date()).getTime();
        long selectedDay = DateUtils.startOfTheDay(this.currentDayDate.getTime()).getTime();
        long dayDifference = selectedDay - today;
        return TimeUnit.DAYS.convert(dayDifference, TimeUnit.MILLISECONDS) >= maxDaysAhead;
    }

    @Override
    public void loadDayTimeLine(DayReservable reservation) {
        this.view.showProgress();
        // First load: the view's progress is shown and increaseDate is true, so a forward search
        // starts from the stored date.
        getDayTimeLine(reservation, true, 0);
    }
}
