/*
 * Adds nothing to BaseActivity; all its behaviour comes from there.
 */
package com.brariro.android.ui.activity;

public class ResetPasswordEmailFormActivity extends BaseActivity {
}
