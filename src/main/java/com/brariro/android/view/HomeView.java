/*
 * Calls the home screen accepts: the member's name and dashboard, and navigation to every section,
 * detail and schedule screen.
 */
package com.brariro.android.view;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.view.base.BaseView;

public interface HomeView extends BaseView {

    void setUserName(String userName);

    void setDashBoard(DashBoard dashBoard);

    /**
     * Returns a resource id; in the tests, tapping a canceled reservation shows the
     * home_canceled_reservation_error text as a toast.
     */
    int getCanceledReservationError();

    void showActivities();

    void showNewsStory(NewStoryEntity newStory);

    void showNotifications();

    void showMyReservations();

    void showMembersSection();

    void showMyAccount();

    void showMyProfile();

    void showMyQR();

    void showPriceList();

    void showFAQ();

    void showContactInformation();

    void showHelp();

    void showGDPR();

    void showTermsAndConditions();

    void showReservationDetail(MyReservationEntity reservation);

    void showSubstituteDetail(SubstituteEntity substitute);

    /**
     * A reservable opens either a day or a week schedule; in the tests Yoga opens the day view and
     * Tennis courts the week view.
     */
    void showDaySchedule(Reservable reservable);

    void showWeekSchedule(Reservable reservable);
}
