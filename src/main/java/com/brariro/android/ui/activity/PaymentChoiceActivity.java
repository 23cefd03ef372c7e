/*
 * Lists the payable passed as an extra with its price, then one line for each payment method the
 * settings allow. A ReservationPresenterImpl is created only to read those rules and is never
 * attached to this view.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.entity.base.Payable;
import com.brariro.android.presenter.impl.ReservationPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class PaymentChoiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Payable payable = getEntityExtra("payable");
        BlueOrangeApplication app = getApp();
        ReservationPresenterImpl rules = new ReservationPresenterImpl(app.reservationsInteractor, app.instructorInteractor, app.settingsInteractor);

        List<String> lines = new ArrayList<>();
        lines.add(getString(R.string.payment_choice_payable, payable.getName(), payable.getPrice()));
        // Methods are listed in a fixed order: credit card, deposit, season ticket.
        if (rules.canBeReservationPaidWithCreditCard()) {
            lines.add(getString(R.string.payment_choice_credit_card));
        }
        if (rules.canBeReservationPaidWithDeposit()) {
            lines.add(getString(R.string.payment_choice_deposit));
        }
        if (rules.canBeReservationPaidWithSeasonTicket()) {
            lines.add(getString(R.string.payment_choice_season_ticket));
        }
        showText(lines.toArray(new String[0]));
    }
}
