/*
 * Declares the membership purchase form contract: loading the form, choosing a membership type and
 * then a membership, picking and applying a valid-from date, and submitting the filled form for
 * payment.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.membership.MembershipEntity;
import com.brariro.android.entity.membership.MembershipFormEntity;
import com.brariro.android.entity.membership.MembershipType;
import com.brariro.android.presenter.base.BasePresenter;

import java.util.Calendar;

public interface MembershipFormPresenter extends BasePresenter {

    void loadMembershipForm();

    void handleValidFromUpdate(Calendar newDate);

    void handlePayButtonClick(MembershipFormEntity membershipFormEntity);

    void handleValidFromClick();

    void handleMembershipTypeSelection(MembershipType membershipType);

    void handleMembershipSelection(MembershipEntity membershipEntity);
}
