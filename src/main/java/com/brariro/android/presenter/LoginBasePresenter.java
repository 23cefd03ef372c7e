/*
 * Declares a single login call taking a username, a password and a remember-me flag.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;

public interface LoginBasePresenter extends BasePresenter {

    void doLogin(String username, String password, boolean rememberMe);
}
