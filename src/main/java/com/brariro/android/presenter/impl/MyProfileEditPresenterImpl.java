/*
 * A profile edit presenter that adds nothing to the base user profile presenter; its only
 * dependency is SettingsInteractor, which it passes to the base.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.base.impl.BaseUserProfilePresenterImpl;
import com.brariro.android.view.base.BaseUserProfileView;

public class MyProfileEditPresenterImpl extends BaseUserProfilePresenterImpl<BaseUserProfileView> {

    public MyProfileEditPresenterImpl(SettingsInteractor settingsInteractor) {
        super(settingsInteractor);
    }
}
