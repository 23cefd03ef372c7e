/*
 * Presents the login screen: it adds click routing and feature flags on top of the shared login
 * flow and overrides error handling. An HTTP 400 is shown as an invalid-credentials message, and
 * other errors go to the inherited handleException.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.blueorange.R;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.LoginPresenter;
import com.brariro.android.view.LoginView;

import retrofit2.HttpException;

import timber.log.Timber;

public class LoginPresenterImpl extends LoginBasePresenterImpl<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(UserInteractor userInteractor, MyProfileInteractor myProfileInteractor, NotificationInteractor notificationInteractor, SettingsInteractor settingsInteractor) {
        super(userInteractor, myProfileInteractor, notificationInteractor, settingsInteractor);
    }

    @Override
    public void handleError(Throwable e) {
        view.hideProgress();
        // Progress is hidden for every error. A 400 is logged only as a warning and shown as an
        // invalid-credentials message.
        if(e instanceof HttpException && 400 == ((HttpException) e).code()) {
            Timber.w(e);
            view.showShortMessage(R.string.login_invalid_credentials_error);
        } else {
            handleException(e);
        }
    }

    @Override
    public void handleLoginClick() {
        view.validate();
    }

    @Override
    public void handleRegistrationClick() {
        view.navigateToRegistrationForm();
    }

    @Override
    public void handleResetPasswordClick() {
        view.showResetPasswordActivity();
    }

    @Override
    public void handleQrClick() {
        view.showQrActivity();
    }

    @Override
    public boolean isRegistrationAllowed() {
        // With no stored settings, isRegistrationAllowed throws NullPointerException, which is
        // mapped to false. LaunchPresenterImpl uses the same exception to detect missing settings.
        try {
            return settingsInteractor.isRegistrationAllowed();
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public boolean isQRCodesEnabled() {
        return this.settingsInteractor.isQRCodesModuleEnabled();
    }
}
