/*
 * Shows the e-mail of a new user passed as "newUserEntity". Without that extra, for example when
 * opened from home, the screen keeps its empty content.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.users.NewUserEntity;

public class GDPRActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewUserEntity newUser = getEntityExtra("newUserEntity");
        if (newUser != null) {
            showText(newUser.email);
        }
    }
}
