package com.brariro.android.ui.activity;

/**
 * A screen with only inherited behaviour and no content.
 */
public class MembersSectionActivity extends BaseActivity {
}
