/*
 * Main screen after sign-in. It has a fixed set of buttons that the presenter's settings show or
 * hide, a line with the user's name, and a dashboard of reservations, substitutes, news stories
 * and reservables. Every click goes to a presenter handler. The presenter answers through the show
 * methods here, and each of them forwards to the navigator. setDashBoard rebuilds the dashboard in
 * full on every call.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservables.ReservableEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.presenter.HomePresenter;
import com.brariro.android.presenter.impl.HomePresenterImpl;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.view.HomeView;

public class HomeActivity extends BaseActivity implements HomeView {

    private HomePresenter presenter;
    /**
     * Container the dashboard items go into. It shares its name with the setDashBoard parameter,
     * which is why that method writes this.dashBoard.
     */
    private ViewGroup dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        dashBoard = findViewById(R.id.dashboard);

        BlueOrangeApplication app = getApp();
        // The presenter must be attached before the bindControl calls below, because they read its
        // visibility flags.
        presenter = new HomePresenterImpl(app.userInteractor, app.homeInteractor, app.settingsInteractor, app.notificationInteractor);
        presenter.attachView(this);

        // The flags are read only once, at creation, so a settings change shows up only when the
        // activity is created again.
        bindControl(R.id.create_reservation, !presenter.isReservationButtonHidden(), v -> presenter.handleCreateReservationButtonClick());
        bindControl(R.id.my_reservations, true, v -> presenter.handleMyReservationsClick());
        bindControl(R.id.my_profile, true, v -> presenter.handleMyProfileClick());
        bindControl(R.id.my_account, true, v -> presenter.handleMyAccountClick());
        bindControl(R.id.my_qr, presenter.isQRCodesEnabled(), v -> presenter.handleMyQRClick());
        bindControl(R.id.notifications, true, v -> presenter.handleNotificationsClick());
        // The members button also takes its label from the presenter. The label is set after
        // binding, since bindControl does not touch text.
        bindControl(R.id.members_section, presenter.isMembersSectionEnabled(), v -> presenter.handleMembersSectionClick());
        ((Button) findViewById(R.id.members_section)).setText(presenter.getMembersSectionTitle());
        bindControl(R.id.price_list, presenter.isPriceListEnabled(), v -> presenter.handlePriceListClick());
        bindControl(R.id.faq, presenter.isFAQEnabled(), v -> presenter.handleFAQClick());
        bindControl(R.id.help, presenter.isHelpEnabled(), v -> presenter.handleHelpClick());
        bindControl(R.id.contact, true, v -> presenter.handleContactClick());
        bindControl(R.id.gdpr, presenter.isGDPREnabled(), v -> presenter.handleGDPRClick());
        bindControl(R.id.terms, true, v -> presenter.handleTermsClick());
        bindControl(R.id.logout, true, v -> presenter.handleLogoutClick());

        // Data loads only after every control is bound. The push key is fetched only when push
        // notifications are enabled.
        presenter.loadUserNameAndSurname();
        presenter.loadDashBoard();
        if (presenter.arePushNotificationsEnabled()) {
            presenter.loadPushKey();
        }
    }

    /**
     * Hidden controls use GONE so they take no space. The listener is attached either way and has
     * no effect while the control stays hidden.
     */
    private void bindControl(int id, boolean shown, View.OnClickListener listener) {
        View control = findViewById(id);
        control.setVisibility(shown ? View.VISIBLE : View.GONE);
        control.setOnClickListener(listener);
    }

    @Override
    public void setUserName(String userName) {
        ((TextView) findViewById(R.id.user_name)).setText(userName);
    }

    @Override
    public void setDashBoard(DashBoard dashBoard) {
        // Removing the old items first makes repeated calls replace the dashboard instead of
        // appending to it.
        this.dashBoard.removeAllViews();
        // Items are grouped in a fixed order: reservations, substitutes, news stories, then
        // reservables.
        for (MyReservationEntity reservation : dashBoard.reservations) {
            addItem(this.dashBoard, getString(R.string.home_reservation, reservation.name, DateUtils.formatDateTime(reservation.startTime), reservation.state),
                    v -> presenter.handleReservationClick(reservation));
        }
        for (SubstituteEntity substitute : dashBoard.substitutes) {
            // Substitutes go to the same handler as reservations, so that handler takes either
            // kind.
            addItem(this.dashBoard, getString(R.string.home_substitute, substitute.name, DateUtils.formatDateTime(substitute.startTime), substitute.state),
                    v -> presenter.handleReservationClick(substitute));
        }
        for (NewStoryEntity newsStory : dashBoard.newsStories) {
            addItem(this.dashBoard, newsStory.title, v -> presenter.handleNewsStoryClick(newsStory));
        }
        for (ReservableEntity reservable : dashBoard.reservables) {
            // A reservable tap asks the presenter for its schedule instead of navigating directly.
            addItem(this.dashBoard, reservable.name, v -> presenter.getSchedule(reservable));
        }
    }

    @Override
    public int getCanceledReservationError() {
        // Gives the presenter a string resource id for a failed cancellation, so the wording stays
        // with this screen.
        return R.string.home_canceled_reservation_error;
    }

    @Override
    public void showActivities() {
        navigator.navigateToActivitiesList();
    }

    @Override
    public void showNewsStory(NewStoryEntity newStory) {
        navigator.navigateToNewsStoryDetail(newStory);
    }

    @Override
    public void showNotifications() {
        navigator.navigateToNotifications();
    }

    @Override
    public void showMyReservations() {
        navigator.navigateToMyReservations();
    }

    @Override
    public void showMembersSection() {
        navigator.navigateToMembersSection();
    }

    @Override
    public void showMyAccount() {
        navigator.navigateToMyAccount();
    }

    @Override
    public void showMyProfile() {
        navigator.navigateToMyProfile();
    }

    @Override
    public void showMyQR() {
        // Passes false, where the login screen passes true for the copy kept on the device.
        navigator.navigateToQrActivity(false);
    }

    @Override
    public void showPriceList() {
        navigator.navigateToPriceList();
    }

    @Override
    public void showFAQ() {
        navigator.navigateToFAQ();
    }

    @Override
    public void showContactInformation() {
        navigator.navigateToContact();
    }

    @Override
    public void showHelp() {
        navigator.navigateToHelp();
    }

    @Override
    public void showGDPR() {
        // Passing nulls means no new-user data, so the GDPR screen shows nothing of its own.
        navigator.navigateToGDPR(null, null);
    }

    @Override
    public void showTermsAndConditions() {
        navigator.navigateToTermsAndConditions(null, null, null, null);
    }

    @Override
    public void showReservationDetail(MyReservationEntity reservation) {
        navigator.navigateToReservationDetail(reservation);
    }

    @Override
    public void showSubstituteDetail(SubstituteEntity substitute) {
        navigator.navigateToSubstituteDetail(substitute);
    }

    @Override
    public void showDaySchedule(Reservable reservable) {
        navigator.navigateToDaySchedule(reservable);
    }

    @Override
    public void showWeekSchedule(Reservable reservable) {
        navigator.navigateToWeekSchedule(reservable);
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the base class's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
