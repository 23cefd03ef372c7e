/*
 * Shows the name of the membership passed under EXTRA_MEMBERSHIP. There is no null check, so
 * starting the screen without that extra throws.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.myAccount.MyMembershipEntity;

public class MyMembershipPaymentActivity extends BaseActivity {

    public static final String EXTRA_MEMBERSHIP = "membership";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyMembershipEntity membership = getEntityExtra(EXTRA_MEMBERSHIP);
        showText(membership.name);
    }
}
