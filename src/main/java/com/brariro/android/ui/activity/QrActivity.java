/*
 * Shows the offline or online QR text depending on the "isOffline" extra, and the online text when
 * the extra is absent.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.blueorange.R;

public class QrActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showText(getString(getIntent().getBooleanExtra("isOffline", false) ? R.string.qr_offline : R.string.qr_online));
    }
}
