/*
 * Shows the name of the season ticket passed in the "seasonTicketDetail" extra. When that extra is
 * absent, the screen shows no ticket text.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.seasonTicket.SeasonTicketDetailEntity;

public class SeasonTicketDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SeasonTicketDetailEntity seasonTicket = getEntityExtra("seasonTicketDetail");
        if (seasonTicket != null) {
            showText(seasonTicket.name);
        }
    }
}
