/*
 * Shows the entry of a string array picked by the "page" extra, which defaults to 0. An index
 * outside the array throws at start.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.blueorange.R;

/**
 * Opens on the section asked for by "page": 0 the account, 1 membership, 2 season ticket,
 * 3 voucher.
 */
public class MyAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(getResources().getStringArray(R.array.my_account_pages)[getIntent().getIntExtra("page", 0)]);
    }
}
