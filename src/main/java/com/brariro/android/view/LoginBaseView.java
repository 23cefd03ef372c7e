/*
 * The one step shared by login screens, on top of BaseView: signing in.
 */
package com.brariro.android.view;

import com.brariro.android.view.base.BaseView;

public interface LoginBaseView extends BaseView {

    void signIn();
}
