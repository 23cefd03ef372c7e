/*
 * A screen that relies on the shared base class alone.
 */
package com.brariro.android.ui.activity;

public class FAQActivity extends BaseActivity {
}
