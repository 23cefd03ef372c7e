/*
 * Reads the launching intent. A Payable extra wins and shows its name. Otherwise the
 * "deposit_to_charge" string is shown as it is. With neither extra, nothing is shown.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.base.Payable;

/**
 * Shows what is to be agreed to: the payable, or the deposit to charge, when one is handed.
 */
public class TermsAndConditionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Payable payable = getEntityExtra("payable");
        if (payable != null) {
            showText(payable.getName());
        } else if (getIntent().getStringExtra("deposit_to_charge") != null) {
            showText(getIntent().getStringExtra("deposit_to_charge"));
        }
    }
}
