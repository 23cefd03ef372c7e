/*
 * Shows the formatted start time of the form passed in the "newReservableForm" extra. The extra
 * must be present, while a null start time shows as empty text.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.utils.DateUtils;

public class SubstituteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewReservableFormEntity newReservableForm = getEntityExtra("newReservableForm");
        showText(DateUtils.formatDateTime(newReservableForm.startTime));
    }
}
