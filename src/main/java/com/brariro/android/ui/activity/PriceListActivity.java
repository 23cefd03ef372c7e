/*
 * A screen with only the shared base behaviour.
 */
package com.brariro.android.ui.activity;

public class PriceListActivity extends BaseActivity {
}
