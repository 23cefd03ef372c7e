/*
 * Entry screen that sends the user on once the presenter decides: to home, to login, or to the
 * screen a tapped notification points at. The presenter calls launch() back here, and launch()
 * checks the starting intent for extras. Every route finishes this activity, so pressing back
 * never returns here.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.navigation.NotificationIntentFactory;
import com.brariro.android.presenter.LaunchPresenter;
import com.brariro.android.presenter.impl.LaunchPresenterImpl;
import com.brariro.android.view.LaunchView;

/** A tray notification opens the launcher with its data as extras. */
public class LaunchActivity extends BaseActivity implements LaunchView {

    private LaunchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlueOrangeApplication app = getApp();
        presenter = new LaunchPresenterImpl(app.userInteractor, app.settingsInteractor, app.myProfileInteractor);
        presenter.attachView(this);
        presenter.launch();
    }

    @Override
    public void launch() {
        // Any extras at all count as notification data, since a plain launcher start carries none.
        if (getIntent().getExtras() != null) {
            presenter.handleNotification();
        } else {
            presenter.handleLaunch();
        }
    }

    @Override
    public void showHome() {
        navigator.navigateToHome();
        finish();
    }

    @Override
    public void showLogin() {
        // Uses the base navigation and then finishes, which the base version does not do.
        super.showLogin();
        finish();
    }

    @Override
    public void showNotification() {
        // Rebuilds the target intent from the launcher's extras with the Bundle form of the
        // factory, not the map form used by the messaging service.
        navigator.navigateToIntent(NotificationIntentFactory.create(this, getIntent().getExtras()));
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
