/*
 * Reservation form. It builds a NewReservableFormEntity from the extras and asks the presenter to
 * load the full detail, which comes back through showReservableForm. Person count and duration are
 * counters held here, and the presenter reads them back through getCount and getDuration whenever
 * a change is reported. Each showReservableForm call redraws the form, resets both counters from
 * the detail, and enables editing and payment only as far as the presenter's rules allow.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.specificTypes.SportEntity;
import com.brariro.android.presenter.impl.ReservationPresenterImpl;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.base.BaseReservationView;

/**
 * The form for a lesson handed by the day schedule, or by a push notification's string extras.
 * Duration counts the lesson's length increments.
 */
public class ReservationActivity extends BaseActivity implements BaseReservationView {

    private ReservationPresenterImpl presenter;
    /**
     * Null until the first showReservableForm call.
     */
    private ReservationDetailEntity form;
    /**
     * Number of persons. The buttons never take it below 1, and each loaded form resets it.
     */
    private int count;
    /**
     * Length counted in increments, not minutes, e.g. 90 minutes at 30-minute increments is 3.
     */
    private int duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);

        BlueOrangeApplication app = getApp();
        presenter = new ReservationPresenterImpl(app.reservationsInteractor, app.instructorInteractor, app.settingsInteractor);
        presenter.attachView(this);

        findViewById(R.id.count_less).setOnClickListener(v -> changeCount(-1));
        findViewById(R.id.count_more).setOnClickListener(v -> changeCount(1));
        findViewById(R.id.duration_less).setOnClickListener(v -> changeDuration(-1));
        findViewById(R.id.duration_more).setOnClickListener(v -> changeDuration(1));
        // A tap before the first form has loaded passes null.
        findViewById(R.id.pay).setOnClickListener(v -> presenter.handlePaymentClick(form));

        NewReservableFormEntity newReservableForm = getEntityExtra("newReservableForm");
        // A push notification supplies only string extras, so the form is rebuilt from them. The
        // tab index is not carried this way.
        if (newReservableForm == null) {
            newReservableForm = new NewReservableFormEntity();
            newReservableForm.objectId = getIntent().getStringExtra("objectId");
            // The start time arrives as API-formatted text and is parsed here.
            newReservableForm.startTime = DateUtils.parseApiDateTime(getIntent().getStringExtra("startTime"));
            newReservableForm.sportId = getIntent().getStringExtra("sportId");
        }
        // The presenter answers through showReservableForm.
        presenter.loadReservationForm(newReservableForm);
    }

    private void changeCount(int step) {
        // The lower bound is 1, so at count 1 a -1 step is refused and the presenter is not told.
        if (count + step >= 1) {
            count += step;
            // The counter changes before the presenter is told, because the presenter reads the
            // new value through getCount. The form is passed as it is.
            presenter.handlePersonCountChange(form);
        }
    }

    private void changeDuration(int step) {
        // Same bound as for count. The presenter reads the new length through getDuration.
        if (duration + step >= 1) {
            duration += step;
            presenter.handleDurationCountChange(form);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public void showReservableForm(ReservableForm reservableForm) {
        // Only a ReservationDetailEntity is expected here. Any other ReservableForm throws on this
        // cast.
        form = (ReservationDetailEntity) reservableForm;
        // A reload replaces any count the user changed locally.
        count = form.count;
        // Whole increments between start and end, with the remainder dropped by long division. For
        // example, 10:00 to 11:30 is 90 minutes and gives 3 at 30-minute increments. 100 minutes
        // also gives 3, and the text below then shows 90.
        duration = (int) ((form.endTime.getTime() - form.startTime.getTime()) / 60_000L / form.lengthIncrementMinutes);
        setTitle(form.name);
        ((TextView) findViewById(R.id.form)).setText(getString(R.string.reservation_form,
                DateUtils.formatDateTime(form.startTime), DateUtils.formatDateTime(form.endTime),
                count, duration * form.lengthIncrementMinutes, form.price, form.state));

        ViewGroup sports = findViewById(R.id.sports);
        sports.removeAllViews();
        for (SportEntity sport : form.sports) {
            // The sport whose id equals the form's sportId gets the selected label. Tapping any
            // sport hands that sport to the presenter.
            addItem(sports, sport.id.equals(form.sportId) ? getString(R.string.reservation_sport_selected, sport.name) : sport.name,
                    v -> presenter.handleSportSelection(form, sport));
        }

        // Applied after the sport buttons exist, so they can be disabled along with the counters.
        boolean updatable = presenter.canBeReservationUpdated(form);
        for (int control : new int[]{R.id.count_less, R.id.count_more, R.id.duration_less, R.id.duration_more}) {
            findViewById(control).setEnabled(updatable);
        }
        for (int i = 0; i < sports.getChildCount(); i++) {
            sports.getChildAt(i).setEnabled(updatable);
        }
        // Payment that is not allowed hides the button instead of disabling it.
        findViewById(R.id.pay).setVisibility(presenter.canBeReservationPaid(form) ? View.VISIBLE : View.GONE);
        // The photo is requested only when the form has an instructor. The presenter returns an
        // object whose into() fills the image view.
        if (form.instructorId != null) {
            presenter.getInstructorPhoto(this, form.instructorId).into((ImageView) findViewById(R.id.instructor_photo));
        }
    }

    @Override
    public void showPaymentChoiceForm(ReservationDetailEntity reservationDetail) {
        navigator.navigateToPaymentChoiceForm(reservationDetail);
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the base class's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
