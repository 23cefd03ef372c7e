/*
 * Exercises the reservation form against the test server: it opens a form for lesson l1, lengthens
 * it and pays, checks that a failed sport change restores the previous count, and checks
 * ReservationPresenterImpl's rules on when a reservation may be updated or paid and when credit
 * card payment is allowed.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.presenter.impl.ReservationPresenterImpl;
import com.brariro.android.ui.activity.PaymentChoiceActivity;
import com.brariro.android.ui.activity.ReservationActivity;
import com.brariro.android.utils.DateUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.parceler.Parcels;

public class ReservationTest extends ClubTest {

    /**
     * The form is opened with only objectId and startTime, then waits for the recomputed length
     * and price, so each test starts from a loaded 60-minute form priced at 8.00.
     */
    private ReservationActivity openMorningYoga() {
        logIn(false);
        NewReservableFormEntity lesson = new NewReservableFormEntity();
        lesson.objectId = "l1";
        lesson.startTime = DateUtils.parseApiDateTime("2026-12-21T08:00:00");
        ReservationActivity form = open(new Intent(app, ReservationActivity.class).putExtra("newReservableForm", Parcels.wrap(lesson)));
        await(() -> textOf(form).contains("Length: 60 min\nPrice: 8.00"));
        return form;
    }

    @Test
    public void durationChangeIsRecomputedAndPayOpensTheAllowedMethods() {
        ReservationActivity form = openMorningYoga();
        form.findViewById(R.id.duration_more).performClick();
        // The price stays proportional to the length: 8.00 for 60 minutes becomes 12.00 for 90.
        await(() -> textOf(form).contains("Length: 90 min\nPrice: 12.00"));

        form.findViewById(R.id.pay).performClick();
        String payment = textOf(openNext(form, PaymentChoiceActivity.class));
        // Only credit card and deposit are offered for this reservation, and season ticket must be
        // absent.
        assertTrue(payment.contains("Morning yoga: 12.00\nCredit card\nDeposit"));
        assertFalse(payment.contains("Season ticket"));
    }

    @Test
    public void failedSportChangeRedrawsThePreviousForm() {
        ReservationActivity form = openMorningYoga();
        // Stopping the server makes the next recomputation fail; the count is raised to 2 first so
        // the test can see it drop back to 1 when the previous form is redrawn.
        server.stop();
        form.findViewById(R.id.count_more).performClick();
        assertEquals(2, form.getCount());
        tap(form, "Pilates");
        await(() -> form.getCount() == 1);
    }

    @Test
    public void paymentRules() {
        logIn(false);
        // Built directly from the app's interactors, so the rules are checked without a screen.
        ReservationPresenterImpl rules = new ReservationPresenterImpl(app.reservationsInteractor, app.instructorInteractor, app.settingsInteractor);
        ReservationDetailEntity reservation = new ReservationDetailEntity();
        reservation.state = "NEW";
        reservation.freeCapacity = 1;
        // A NEW reservation with a free place can be updated and paid.
        assertTrue(rules.canBeReservationUpdated(reservation) && rules.canBeReservationPaid(reservation));
        reservation.price = -1;
        // A price of -1 blocks paying.
        assertFalse(rules.canBeReservationPaid(reservation));
        reservation.freeCapacity = 0;
        // No free capacity blocks updating.
        assertFalse(rules.canBeReservationUpdated(reservation));
        reservation.state = "PAID";
        reservation.price = 10;
        reservation.freeCapacity = 5;
        // PAID blocks both, even with a price and free places.
        assertFalse(rules.canBeReservationUpdated(reservation) || rules.canBeReservationPaid(reservation));

        assertTrue(rules.canBeReservationPaidWithCreditCard());
        UserEntity promoMember = Hawk.get("logged_user");
        promoMember.promoCredit = true;
        Hawk.put("logged_user", promoMember);
        // Credit card is allowed until the stored member has promoCredit; the member is written
        // back to Hawk because that stored copy is what the rule sees.
        assertFalse(rules.canBeReservationPaidWithCreditCard());
    }
}
