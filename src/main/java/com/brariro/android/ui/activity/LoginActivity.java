/*
 * Sign-in screen. The login button reports to the presenter, which calls validate() back here.
 * validate checks both fields and hands them to doLogin. A successful sign-in arrives as signIn(),
 * which opens home. The registration and QR buttons are shown only when the presenter's settings
 * allow them.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.presenter.LoginPresenter;
import com.brariro.android.presenter.impl.LoginPresenterImpl;
import com.brariro.android.view.LoginView;

public class LoginActivity extends BaseActivity implements LoginView {

    private LoginPresenter presenter;
    private EditText email;
    private EditText password;
    private CheckBox rememberMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        rememberMe = findViewById(R.id.remember_me);

        BlueOrangeApplication app = getApp();
        presenter = new LoginPresenterImpl(app.userInteractor, app.myProfileInteractor, app.notificationInteractor, app.settingsInteractor);
        presenter.attachView(this);

        // Clicks go to the presenter first, and the presenter decides whether to call validate.
        findViewById(R.id.login).setOnClickListener(v -> presenter.handleLoginClick());
        findViewById(R.id.reset_password).setOnClickListener(v -> presenter.handleResetPasswordClick());
        View registration = findViewById(R.id.registration);
        registration.setOnClickListener(v -> presenter.handleRegistrationClick());
        // Visibility is read once, at creation.
        registration.setVisibility(presenter.isRegistrationAllowed() ? View.VISIBLE : View.GONE);
        View qr = findViewById(R.id.qr);
        qr.setOnClickListener(v -> presenter.handleQrClick());
        qr.setVisibility(isQRCodesEnabled() ? View.VISIBLE : View.GONE);
    }

    /** Without settings (they could not be fetched) the QR code is hidden, like registration. */
    private boolean isQRCodesEnabled() {
        try {
            return presenter.isQRCodesEnabled();
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void validate() {
        boolean valid = true;
        for (EditText field : new EditText[]{email, password}) {
            // Blank or whitespace-only fields get an error. Both fields are checked before any
            // return, so each one shows its own error.
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(getString(R.string.login_field_required));
                valid = false;
            }
        }
        if (valid) {
            // Only the e-mail is trimmed, so a password with leading or trailing spaces reaches
            // the presenter exactly as typed.
            presenter.doLogin(email.getText().toString().trim(), password.getText().toString(), rememberMe.isChecked());
        }
    }

    @Override
    public void signIn() {
        navigator.navigateToHome();
        // Finishing takes login off the back stack, so pressing back from home does not return to
        // this form.
        finish();
    }

    @Override
    public void navigateToRegistrationForm() {
        navigator.navigateToRegistration();
    }

    @Override
    public void showResetPasswordActivity() {
        navigator.navigateToResetPasswordActivity();
    }

    @Override
    public void showQrActivity() {
        // Without a login the QR code can only be shown from what the device keeps
        navigator.navigateToQrActivity(true);
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the base class's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
