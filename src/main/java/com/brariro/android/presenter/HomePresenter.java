/*
 * Declares the home screen contract: loading the user's name, dashboard and push key, reacting to
 * menu, news, reservation, price-list and members-section clicks, and answering feature flags that
 * decide which parts of the screen are shown. As an interface it holds no state, so each method's
 * behaviour comes from its implementing class.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.Reservation;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.presenter.base.BasePresenter;

public interface HomePresenter extends BasePresenter {

    void loadUserNameAndSurname();

    void loadDashBoard();

    void loadPushKey();

    void handleMyProfileClick();

    void handleMyAccountClick();

    void handleMyQRClick();

    void handleNotificationsClick();

    void handleTermsClick();

    void handleGDPRClick();

    void handleFAQClick();

    void handleContactClick();

    void handleHelpClick();

    void handleLogoutClick();

    void handleMyReservationsClick();

    void handleCreateReservationButtonClick();

    /**
     * Takes a reservable directly, unlike the other load methods here, which take no input.
     */
    void getSchedule(Reservable reservable);

    void handleNewsStoryClick(NewStoryEntity newStoryEntity);

    void handlePriceListClick();

    void handleMembersSectionClick();

    void handleReservationClick(Reservation reservation);

    String getMembersSectionTitle();

    boolean isMembersSectionEnabled();

    boolean isReservationButtonHidden();

    boolean isQRCodesEnabled();

    boolean isPriceListEnabled();

    boolean isFAQEnabled();

    boolean isHelpEnabled();

    boolean isGDPREnabled();

    boolean arePushNotificationsEnabled();
}
