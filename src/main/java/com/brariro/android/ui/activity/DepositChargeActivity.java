/*
 * Shows one line that fills the "deposit_to_charge" string extra into a resource template. A
 * missing extra is formatted as null.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.blueorange.R;

public class DepositChargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(getString(R.string.deposit_to_charge, getIntent().getStringExtra("deposit_to_charge")));
    }
}
