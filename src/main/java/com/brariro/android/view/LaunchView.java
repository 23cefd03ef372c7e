/*
 * Calls the start screen accepts: launch, or go home or to a notification.
 */
package com.brariro.android.view;

import com.brariro.android.view.base.BaseView;

public interface LaunchView extends BaseView {

    void launch();

    void showHome();

    void showNotification();
}
