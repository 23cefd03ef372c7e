/*
 * Calls a day schedule screen accepts: switch the shown day, fill its timeline, open the date
 * picker, and show or cancel its toasts.
 */
package com.brariro.android.view;

import com.brariro.android.entity.schedules.day.DayTimelineObjectEntity;
import com.brariro.android.view.base.BaseView;

import java.util.Date;
import java.util.List;

public interface DayScheduleView extends BaseView {

    void updateDay(Date day);

    void setDayTimeline(List<DayTimelineObjectEntity> objects);

    void showDatePicker();

    void showRedirectToLessonToast();

    void showNoActivityDatesNotAvailableToast();

    void stopLatestThrownToast();
}
