/*
 * Runs the app launch: it fetches the web client settings, stores them, then lets the view
 * continue. handleLaunch later picks home or login from the login state. If the fetch fails,
 * launch still continues when settings are already stored. That case is detected by whether
 * isRegistrationAllowed throws a NullPointerException. For a logged-in user whose cached user
 * lacks a customer id, the user is refetched without cache while home is shown.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LaunchPresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.LaunchView;
import com.orhanobut.hawk.Hawk;

import rx.Observer;

public class LaunchPresenterImpl extends BasePresenterImpl<LaunchView> implements LaunchPresenter {

    protected UserInteractor userInteractor;
    protected SettingsInteractor settingsInteractor;
    protected MyProfileInteractor myProfileInteractor;

    public LaunchPresenterImpl(UserInteractor userInteractor, SettingsInteractor settingsInteractor, MyProfileInteractor myProfileInteractor) {
        this.userInteractor = userInteractor;
        this.settingsInteractor = settingsInteractor;
        this.myProfileInteractor = myProfileInteractor;
    }

    @Override
    public void launch() {
        subscriptions.add(settingsInteractor.getWebClientSettings()
                .subscribe(new Observer<SettingsEntity>() {
                    @Override
                    public void onCompleted() {
                        // Called once the stream completes, after any emitted settings were stored
                        // by onNext.
                        view.launch();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // Throws when no settings are available; only then the error is reported
                            // and the login screen is shown. Stored settings let the launch go on.
                            settingsInteractor.isRegistrationAllowed();
                        } catch(NullPointerException ex) {
                            handleError(e);
                            view.showLogin();
                            return;
                        }
                        // Stored settings exist, so the fetch error is not reported and launch
                        // goes on with them.
                        view.launch();
                    }

                    @Override
                    public void onNext(SettingsEntity settings) {
                        settingsInteractor.setWebClientSettings(settings);
                    }
                }));
    }

    @Override
    public void handleLaunch() {
        if(userInteractor.isLoggedIn()) {
            // The Hawk key logged_user holds the cached user. A missing user or one without
            // customerId triggers a refresh, but home is shown at once without waiting for it.
            UserEntity user = Hawk.get("logged_user");
            if(user == null || user.customerId == null) {
                setLoggedUser();
            }
            view.showHome();
        } else {
            view.showLogin();
        }
    }

    private void setLoggedUser() {
        // The fetched user is stored through setUser with true. This subscription is not added to
        // subscriptions.
        myProfileInteractor.getLoggedUser("no-cache").subscribe(new Observer<UserEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(UserEntity user) {
                userInteractor.setUser(user, true);
            }
        });
    }

    @Override
    public void handleNotification() {
        view.showNotification();
    }
}
