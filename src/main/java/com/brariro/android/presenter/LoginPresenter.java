/*
 * Contract for the login presenter: click handlers, plus checks for whether registration and QR
 * codes are enabled.
 */
package com.brariro.android.presenter;

public interface LoginPresenter extends LoginBasePresenter {

    void handleLoginClick();

    void handleRegistrationClick();

    void handleResetPasswordClick();

    void handleQrClick();

    boolean isRegistrationAllowed();

    boolean isQRCodesEnabled();
}
