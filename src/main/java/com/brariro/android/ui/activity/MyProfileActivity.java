/*
 * Shows the signed-in user's profile, read from Hawk storage under "logged_user", one field per
 * line. An edit button hands the same user object to the edit screen.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.users.UserEntity;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;

public class MyProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // The user is read from storage, not from the intent. In the list below, a null birth date
        // becomes an empty line so the other lines keep their places.
        UserEntity user = Hawk.get("logged_user");
        ((TextView) findViewById(R.id.text)).setText(TextUtils.join("\n", new String[]{
                user.getFullName(),
                user.email,
                user.birthDate == null ? "" : DateFormat.getDateInstance().format(user.birthDate),
                getApp().settingsInteractor.getCountryNameBasedOnCode(user.countryCode),
                user.phoneCode + " " + user.phone}));
        findViewById(R.id.edit).setOnClickListener(v -> navigator.navigateToEditProfile(user));
    }
}
