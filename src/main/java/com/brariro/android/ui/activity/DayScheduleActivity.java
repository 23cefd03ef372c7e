/*
 * Shows one day's lessons for a reservable passed as an extra, and lets the user step between days
 * or pick a day from a calendar. User actions go to presenter handlers. The presenter answers by
 * calling updateDay, setDayTimeline and the toast methods back on this view. Tapping a lesson
 * builds a new-reservation form from it, unless the presenter reports the day as too far ahead.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.entity.base.DayReservable;
import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.schedules.day.DayTimelineObjectEntity;
import com.brariro.android.presenter.DaySchedulePresenter;
import com.brariro.android.presenter.impl.DaySchedulePresenterImpl;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.DayScheduleView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class DayScheduleActivity extends BaseActivity implements DayScheduleView {

    private DaySchedulePresenter presenter;
    /**
     * Needed again for every day change and for the date picker callback.
     */
    private DayReservable reservable;
    /**
     * The day last shown, used as the date picker's starting value. It is null until the presenter
     * first calls updateDay.
     */
    private Date day;
    /**
     * Kept so stopLatestThrownToast can cancel the long redirect toast early.
     */
    private Toast redirectToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_schedule);
        // The reservable extra is required, because its name is read right away.
        reservable = getEntityExtra("reservable");
        setTitle(reservable.getName());

        BlueOrangeApplication app = getApp();
        presenter = new DaySchedulePresenterImpl(app.dayScheduleInteractor, app.timeService, app.settingsInteractor);
        presenter.attachView(this);

        // Steps of -1 and 1 move one day back or forward. The presenter works out the new day.
        findViewById(R.id.previous_day).setOnClickListener(v -> presenter.handleChangeDayClick(reservable, -1));
        findViewById(R.id.next_day).setOnClickListener(v -> presenter.handleChangeDayClick(reservable, 1));
        findViewById(R.id.calendar).setOnClickListener(v -> presenter.handleCalendarClick());
        // Loading starts only after the view is attached and the listeners are set, so results can
        // reach this screen.
        presenter.loadDayTimeLine(reservable);
    }

    @Override
    public void updateDay(Date day) {
        this.day = day;
        ((TextView) findViewById(R.id.day)).setText(DateFormat.getDateInstance(DateFormat.FULL).format(day));
    }

    @Override
    public void setDayTimeline(List<DayTimelineObjectEntity> objects) {
        ViewGroup lessons = findViewById(R.id.lessons);
        // Clearing first makes a reload replace the list instead of adding a second copy of the
        // lessons.
        lessons.removeAllViews();
        for (DayTimelineObjectEntity lesson : objects) {
            addItem(lessons, getString(R.string.day_schedule_lesson, DateUtils.formatDateTime(lesson.startTime), lesson.name, lesson.freeCapacity),
                    v -> openLesson(lesson));
        }
    }

    private void openLesson(DayTimelineObjectEntity lesson) {
        // Checked at tap time rather than while listing, so lessons past the limit stay visible
        // but cannot be opened.
        if (presenter.isTooManyDaysAhead()) {
            showShortMessage(getString(R.string.day_schedule_too_many_days_ahead, presenter.getDaysAheadForRegistration()));
            return;
        }
        // Only these four values are carried over. The reservation screen hands them to its
        // presenter, which loads the full form.
        NewReservableFormEntity newReservableForm = new NewReservableFormEntity();
        newReservableForm.objectId = lesson.objectId;
        newReservableForm.startTime = lesson.startTime;
        newReservableForm.sportId = lesson.sportId;
        newReservableForm.tabIndex = lesson.tabIndex;
        navigator.navigateToNewReservation(newReservableForm);
    }

    @Override
    public void showDatePicker() {
        // The chosen date goes back to the presenter together with the reservable.
        navigator.showDatePickerDialog(day).setOnDateSetListener(date -> presenter.handleDateUpdate(reservable, date));
    }

    @Override
    public void showRedirectToLessonToast() {
        // The previous reference is overwritten without being cancelled, so only the latest toast
        // can be stopped later.
        redirectToast = Toast.makeText(this, R.string.day_schedule_redirect_to_lesson, Toast.LENGTH_LONG);
        redirectToast.show();
    }

    @Override
    public void showNoActivityDatesNotAvailableToast() {
        showShortMessage(R.string.day_schedule_no_lessons);
    }

    @Override
    public void stopLatestThrownToast() {
        // Does nothing when no redirect toast is pending, and clearing the field makes a repeated
        // call a no-op.
        if (redirectToast != null) {
            redirectToast.cancel();
            redirectToast = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the base class dismisses any dialog and tears the activity
        // down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
