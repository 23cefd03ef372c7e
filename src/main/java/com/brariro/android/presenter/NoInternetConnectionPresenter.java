/*
 * Declares one callback for when the internet connection comes back.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;

public interface NoInternetConnectionPresenter extends BasePresenter {

    void handleInternetConnectionRestore();
}
