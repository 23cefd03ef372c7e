/*
 * Adds field validation and routes to registration, password reset and QR.
 */
package com.brariro.android.view;

public interface LoginView extends LoginBaseView {

    void validate();

    void navigateToRegistrationForm();

    void showResetPasswordActivity();

    void showQrActivity();
}
