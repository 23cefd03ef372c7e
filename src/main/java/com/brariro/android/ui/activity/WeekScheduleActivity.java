/*
 * Titles the screen with the name of the Reservable in the "reservable" extra, which must be
 * present when the screen starts.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.base.Reservable;

public class WeekScheduleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Reservable reservable = getEntityExtra("reservable");
        setTitle(reservable.getName());
    }
}
