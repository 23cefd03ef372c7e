/*
 * Extends the user profile contract with user creation, loading data from Facebook, access to the
 * new-user entity and GDPR setup.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.presenter.base.BaseUserProfilePresenter;

public interface RegistrationPresenter extends BaseUserProfilePresenter {

    void createUser();

    void loadDataFromFacebook();

    NewUserEntity getNewUserEntity();

    void initGDPR();
}
