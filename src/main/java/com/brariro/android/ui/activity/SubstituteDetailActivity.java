/*
 * Shows the entry from the "substitute" extra as name, formatted start time and state. The extra
 * must be present, while a null start time shows as empty.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.utils.DateUtils;

public class SubstituteDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubstituteEntity substitute = getEntityExtra("substitute");
        showText(substitute.name, DateUtils.formatDateTime(substitute.startTime), substitute.state);
    }
}
