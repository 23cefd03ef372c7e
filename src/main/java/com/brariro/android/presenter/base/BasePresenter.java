/*
 * Lifecycle calls that a view forwards to its presenter, plus attachView to hand over the view.
 */
package com.brariro.android.presenter.base;

import com.brariro.android.view.base.BaseView;

public interface BasePresenter {

    void onCreate();

    void onResume();

    void onDestroy();

    void attachView(BaseView view);
}
