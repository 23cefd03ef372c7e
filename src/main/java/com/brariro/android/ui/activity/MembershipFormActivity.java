package com.brariro.android.ui.activity;

/**
 * A screen that adds nothing to the shared base class.
 */
public class MembershipFormActivity extends BaseActivity {
}
