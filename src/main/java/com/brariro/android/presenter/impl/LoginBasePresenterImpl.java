/*
 * Shares the login flow between login screens. doLogin requests a password access token and stores
 * it through the user interactor. It then loads the user's profile, stores it and signs in through
 * the view. The persistentLogin flag is carried from doLogin into both login and setUser. A
 * successful token request sets the reloadPushKey flag, which HomePresenterImpl.loadPushKey reads
 * to register the push token again.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LoginBasePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.LoginBaseView;
import com.crashlytics.android.Crashlytics;
import com.orhanobut.hawk.Hawk;

import rx.Observer;

import timber.log.Timber;

abstract class LoginBasePresenterImpl<T extends LoginBaseView> extends BasePresenterImpl<T> implements LoginBasePresenter {

    protected SettingsInteractor settingsInteractor;
    private UserInteractor userInteractor;
    private MyProfileInteractor myProfileInteractor;
    private NotificationInteractor notificationInteractor;

    public LoginBasePresenterImpl(UserInteractor userInteractor, MyProfileInteractor myProfileInteractor, NotificationInteractor notificationInteractor, SettingsInteractor settingsInteractor) {
        this.userInteractor = userInteractor;
        this.myProfileInteractor = myProfileInteractor;
        this.notificationInteractor = notificationInteractor;
        this.settingsInteractor = settingsInteractor;
    }

    /**
     * Called from doLogin after the token has been stored. onNext stores the user, tags crash
     * reports with the user and signs in, and progress is hidden on completion.
     */
    private void loadUserProfile(boolean persistentLogin) {
        subscriptions.add(myProfileInteractor.getLoggedUser("no-cache")
                .subscribe(new Observer<UserEntity>() {
                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(UserEntity user) {
                        userInteractor.setUser(user, persistentLogin);
                        trySetupCrashlytics(user);
                        view.signIn();
                    }
                }));
    }

    private void trySetupCrashlytics(UserEntity user) {
        // An IllegalStateException from Crashlytics is logged and ignored, so sign-in still
        // proceeds.
        try {
            Crashlytics.setUserIdentifier(user.getId());
            Crashlytics.setUserEmail(user.email);
            Crashlytics.setUserName(user.getFullName());
        } catch (IllegalStateException e) {
            Timber.w("Error while setting up user for Crashlytics.", e);
        }
    }

    @Override
    public void doLogin(String email, String password, boolean persistentLogin) {
        view.showProgress(true);
        subscriptions.add(userInteractor.getPasswordAccessToken(email, password)
                .subscribe(new Observer<AccessTokenEntity>() {
                    @Override
                    public void onCompleted() {
                        // onNext has already passed the token to login before this runs. The
                        // push-key flag is set as soon as the profile request starts, not after it
                        // succeeds.
                        loadUserProfile(persistentLogin);
                        Hawk.put("reloadPushKey", true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(AccessTokenEntity accessToken) {
                        userInteractor.login(accessToken, persistentLogin);
                    }
                }));
    }
}
