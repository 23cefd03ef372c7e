/*
 * Checks the day schedule for the Yoga reservable with id r1: which day it opens on, that days
 * cannot move before today, and that lessons open a reservation only within a limit of 14 days
 * ahead.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.reservables.ReservableEntity;
import com.brariro.android.repository.time.TimeService;
import com.brariro.android.ui.activity.DayScheduleActivity;
import com.brariro.android.ui.activity.ReservationActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Calendar;

public class DayScheduleTest extends ClubTest {

    private DayScheduleActivity openYoga() {
        // Logging in first gives the app a session for the schedule's requests.
        logIn(false);
        ReservableEntity yoga = new ReservableEntity();
        yoga.id = "r1";
        yoga.name = "Yoga";
        // Opened straight from an intent, without going through home; the reservable travels
        // wrapped by Parceler.
        DayScheduleActivity schedule = open(new Intent(app, DayScheduleActivity.class).putExtra("reservable", Parcels.wrap(yoga)));
        // A filled day label means the first day has been chosen and shown.
        await(() -> ((TextView) schedule.findViewById(R.id.day)).length() > 0);
        return schedule;
    }

    /**
     * Gives the first such weekday on or after today plus fromDaysAhead; for example, asked for
     * Monday from 14 days ahead on a Wednesday, it lands 19 days ahead.
     */
    private static Calendar nextDay(int dayOfWeek, int fromDaysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, fromDaysAhead);
        while (day.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return day;
    }

    private static void assertDay(DayScheduleActivity schedule, Calendar day) {
        // Matches the full date in the default locale, as it appears in the screen's text.
        await(() -> textOf(schedule).contains(DateFormat.getDateInstance(DateFormat.FULL).format(day.getTime())));
    }

    @Test
    public void opensOnTheFirstDayWithLessons() {
        Calendar tuesday = nextDay(Calendar.TUESDAY, 1);
        // Pins the app's clock to a Tuesday at least a day ahead; returning a clone keeps the app
        // from changing the test's Calendar.
        app.timeService = new TimeService() {
            @Override
            public Calendar getCurrentTime() {
                return (Calendar) tuesday.clone();
            }
        };
        DayScheduleActivity schedule = openYoga();
        // The schedule is expected to skip to Thursday, two days later, the first day with a
        // lesson, Evening yoga.
        tuesday.add(Calendar.DAY_OF_YEAR, 2);
        assertDay(schedule, tuesday);
        assertTrue(textOf(schedule).contains("Evening yoga"));
    }

    @Test
    public void daysMoveNotBeforeTodayAndLessonsOpenWithinTheDaysAheadLimit() {
        DayScheduleActivity schedule = openYoga();
        Calendar today = Calendar.getInstance();
        // Starting on today makes the previous-day step below try to go before today.
        pickDate(schedule, R.id.calendar, today);
        assertDay(schedule, today);

        schedule.findViewById(R.id.previous_day).performClick();
        // The step is refused with a toast and the day stays today.
        assertEquals(schedule.getString(R.string.reservation_cannot_change_day_error), ShadowToast.getTextOfLatestToast());
        schedule.findViewById(R.id.next_day).performClick();
        today.add(Calendar.DAY_OF_YEAR, 1);
        assertDay(schedule, today);

        // The coming Monday, today included, has Morning yoga, which should start the reservation
        // form.
        Calendar monday = nextDay(Calendar.MONDAY, 0);
        pickDate(schedule, R.id.calendar, monday);
        assertDay(schedule, monday);
        tap(schedule, "Morning yoga");
        // Only the started intent is checked; the form itself is not opened.
        assertEquals(ReservationActivity.class.getName(), next(schedule).getComponent().getClassName());

        // A Monday at least 14 days ahead is past the limit, so tapping the lesson is refused with
        // a toast naming 14.
        Calendar farMonday = nextDay(Calendar.MONDAY, 14);
        pickDate(schedule, R.id.calendar, farMonday);
        assertDay(schedule, farMonday);
        tap(schedule, "Morning yoga");
        assertEquals(schedule.getString(R.string.day_schedule_too_many_days_ahead, 14), ShadowToast.getTextOfLatestToast());
    }
}
