/*
 * Declares loading of the customer's photo and name, plus the QR refresh time.
 */
package com.brariro.android.presenter;

import com.brariro.android.presenter.base.BasePresenter;

public interface QRPresenter extends BasePresenter {

    void loadProfilePhoto();

    void loadCustomerName();

    long getQRRefreshTime();
}
