/*
 * Contract for the start-up presenter, which adds launch and notification handling to the base
 * lifecycle.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;

public interface LaunchPresenter extends BasePresenter {

    void launch();

    void handleLaunch();

    void handleNotification();
}
