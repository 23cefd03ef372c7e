/*
 * Calls every screen accepts: short messages by resource id or by text, a progress indicator that
 * may be cancelable, login, the no-connection fragment, and exit.
 */
package com.brariro.android.view.base;

public interface BaseView {

    void showShortMessage(int messageId);

    void showShortMessage(String message);

    void showProgress();

    void showProgress(boolean cancelable);

    void hideProgress();

    void showLogin();

    void showNoInternetConnectionFragment();

    void exit();
}
