/*
 * Fetches one reservable's timeline for a single day and delivers it on the main thread.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.base.DayReservable;
import com.brariro.android.entity.schedules.day.DayTimelineTabEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DayScheduleInteractor {

    private ApiService apiService;

    public DayScheduleInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<DayTimelineTabEntity> getDayTimeLine(DayReservable reservable, Date day, boolean useCache) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.US keeps the digits ASCII, and the day boundary follows the device's default time
        // zone.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day);
        // With useCache false, the request carries Cache-Control: no-cache; with true, null is
        // passed and the header is left out.
        return apiService.getDayTimeLine(reservable.getId(), date, useCache ? null : "no-cache")
                .observeOn(AndroidSchedulers.mainThread());
    }
}
