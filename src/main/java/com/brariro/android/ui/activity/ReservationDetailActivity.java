/*
 * Shows one of the member's reservations, passed in the "myReservation" extra, as its name,
 * formatted start time and state. Without that extra the screen shows nothing.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.utils.DateUtils;

public class ReservationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyReservationEntity reservation = getEntityExtra("myReservation");
        if (reservation != null) {
            showText(reservation.name, DateUtils.formatDateTime(reservation.startTime), reservation.state);
        }
    }
}
