/*
 * Backs the home screen: it loads the dashboard, routes menu and reservation clicks to view
 * navigation, and exposes settings flags. It also manages the push notification token. Logout
 * first unregisters any stored push key and only then calls the server logout. Either way the
 * local session is cleared and the login screen shown, whether the server logout succeeds or
 * fails. loadPushKey acts only when the reloadPushKey flag in Hawk is set; it fetches the Firebase
 * token and replaces the stored key when it differs.
 */
package com.brariro.android.presenter.impl;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.base.Reservation;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.presenter.HomePresenter;
import com.brariro.android.presenter.base.impl.BasePresenterImpl;
import com.brariro.android.view.HomeView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HomePresenterImpl extends BasePresenterImpl<HomeView> implements HomePresenter {

    private HomeInteractor homeInteractor;
    private UserInteractor userInteractor;
    private SettingsInteractor settingsInteractor;
    private NotificationInteractor notificationInteractor;

    public HomePresenterImpl(UserInteractor userInteractor, HomeInteractor homeInteractor, SettingsInteractor settingsInteractor, NotificationInteractor notificationInteractor) {
        this.userInteractor = userInteractor;
        this.homeInteractor = homeInteractor;
        this.settingsInteractor = settingsInteractor;
        this.notificationInteractor = notificationInteractor;
    }

    @Override
    public void loadDashBoard() {
        this.view.showProgress();
        // No schedulers are set here, so threading comes from the interactor. Progress is hidden
        // only on completion; onError does not hide it itself.
        subscriptions.add(homeInteractor.getDashBoard()
                .subscribe(new Subscriber<DashBoard>() {
                    @Override
                    public void onCompleted() {
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(DashBoard dashBoard) {
                        setDashBoard(dashBoard);
                    }
                }));
    }

    @Override
    public void loadUserNameAndSurname() {
        view.setUserName(this.userInteractor.getUserNameAndSurname());
    }

    @Override
    public void handleCreateReservationButtonClick() {
        this.view.showActivities();
    }

    @Override
    public void handleNewsStoryClick(NewStoryEntity entity) {
        this.view.showNewsStory(entity);
    }

    @Override
    public void handleNotificationsClick() {
        this.view.showNotifications();
    }

    @Override
    public void handleMyReservationsClick() {
        this.view.showMyReservations();
    }

    @Override
    public void handleMembersSectionClick() {
        this.view.showMembersSection();
    }

    @Override
    public void handleMyAccountClick() {
        this.view.showMyAccount();
    }

    @Override
    public void handleMyProfileClick() {
        this.view.showMyProfile();
    }

    @Override
    public void handleMyQRClick() {
        this.view.showMyQR();
    }

    @Override
    public void handlePriceListClick() {
        this.view.showPriceList();
    }

    @Override
    public void handleFAQClick() {
        this.view.showFAQ();
    }

    @Override
    public void handleContactClick() {
        this.view.showContactInformation();
    }

    @Override
    public void handleHelpClick() {
        this.view.showHelp();
    }

    @Override
    public void handleGDPRClick() {
        this.view.showGDPR();
    }

    @Override
    public void handleTermsClick() {
        this.view.showTermsAndConditions();
    }

    @Override
    public void handleLogoutClick() {
        // The progress stays up until a callback below, or one in logout, hides it.
        this.view.showProgress(true);
        String pushNotificationKey = notificationInteractor.getPushNotificationKey();
        // No stored key means nothing to unregister, so logout starts at once.
        if(pushNotificationKey == null) {
            subscriptions.add(logout());
        } else {
            // The second argument is true here but false in loadPushKey.
            subscriptions.add(notificationInteractor.unregisterPushNotificationKey(pushNotificationKey, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Void>() {
                        @Override
                        public void onCompleted() {
                            // Logout runs only after unregistration completes, and its
                            // Subscription is added from inside this callback.
                            subscriptions.add(logout());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If unregistration fails, logout is not attempted: the user stays
                            // signed in and only the progress indicator is removed.
                            Timber.e(e);
                            view.hideProgress();
                        }

                        @Override
                        public void onNext(Void v) {
                            Timber.i("Push notification key has been unregistered");
                        }
                    }));
        }
    }

    /**
     * Returns its Subscription so the caller can add it to subscriptions. Completion and error
     * both clear the local session, show login and hide progress, so a failed server call still
     * signs the user out locally.
     */
    public Subscription logout() {
        return homeInteractor.logout()
                .subscribe(new Subscriber<MessageEntity>() {
                    @Override
                    public void onCompleted() {
                        userInteractor.logout();
                        view.showLogin();
                        view.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        userInteractor.logout();
                        view.showLogin();
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(MessageEntity unused) {
                    }
                });
    }

    @Override
    public void loadPushKey() {
        // The flag defaults to false when absent. doLogin in LoginBasePresenterImpl sets it to
        // true after a successful token request.
        if(!Hawk.get("reloadPushKey", false)) {
            return;
        }

        // The listener runs asynchronously, usually after the flag reset at the end of this
        // method.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if(!task.isSuccessful()) {
                Timber.w("Could not get FCM token");
                return;
            }

            String token = task.getResult();
            if(token != null) {
                Timber.i("Received notification token");
                String currentKey = notificationInteractor.getPushNotificationKey();
                if(currentKey != null) {
                    // If the same token is already stored, the flag is cleared again and
                    // registration is skipped.
                    if(currentKey.equals(token)) {
                        Timber.i("Notification token was already set");
                        Hawk.put("reloadPushKey", false);
                        return;
                    }
                    // Unregistering the old key runs without waiting: the new key is stored and
                    // registered whatever its outcome.
                    notificationInteractor.unregisterPushNotificationKey(currentKey, false).subscribe(v -> Timber.i("Old notification token unregistered"), Timber::e);
                }
                Timber.i("New notification token set");
                notificationInteractor.setPushNotificationKey(token);
                registerPushNotificationKey(token);
            } else {
                Timber.w("Could not get FCM token");
            }
        });
        // Runs right after the token request starts, so the flag is cleared even if the fetch
        // later fails. A new login is then needed to set the flag again.
        Hawk.put("reloadPushKey", false);
    }

    /**
     * Registers the key with the server, logging the returned clientMessage on success and passing
     * failures to handleError. This subscription is not added to subscriptions.
     */
    private void registerPushNotificationKey(String pushNotificationKey) {
        notificationInteractor.registerPushNotificationKey(pushNotificationKey)
                .subscribe(new Observer<MessageEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(MessageEntity messageEntity) {
                        Timber.i(messageEntity.clientMessage);
                    }
                });
    }

    @Override
    public void handleReservationClick(Reservation reservation) {
        // A CANCELED state shows an error instead of details. Other states split on isSubstitute
        // and cast, so a non-substitute must be a MyReservationEntity and a substitute a
        // SubstituteEntity, or a ClassCastException follows. With a null state only substitutes
        // open; a non-substitute then does nothing.
        if (reservation.getState() != null) {
            if (reservation.getState().equals("CANCELED")) {
                view.showShortMessage(view.getCanceledReservationError());
            } else if(!reservation.isSubstitute()) {
                view.showReservationDetail((MyReservationEntity) reservation);
            } else {
                view.showSubstituteDetail((SubstituteEntity) reservation);
            }
        } else if(reservation.isSubstitute()) {
            view.showSubstituteDetail((SubstituteEntity) reservation);
        }

    }

    public void setDashBoard(DashBoard dashBoard) {
        // Also called from loadDashBoard's onNext; it forwards the dashboard unchanged.
        this.view.setDashBoard(dashBoard);
    }

    @Override
    public void getSchedule(Reservable reservation) {
        // Only the exact string TIME_LINE_DAY opens the day view; every other type opens the week
        // view. A null type throws NullPointerException because equals is called on it.
        if (reservation.getTimeLineType().equals("TIME_LINE_DAY")) {
            view.showDaySchedule(reservation);
        } else {
            view.showWeekSchedule(reservation);
        }
    }

    @Override
    public boolean isMembersSectionEnabled() {
        return settingsInteractor.isMembersSectionEnabled();
    }

    @Override
    public String getMembersSectionTitle() {
        return settingsInteractor.getMembersSectionTitle();
    }

    @Override
    public boolean isReservationButtonHidden() {
        return this.settingsInteractor.isReservationButtonHidden();
    }

    @Override
    public boolean isFAQEnabled() {
        return this.settingsInteractor.isFAQEnabled();
    }

    @Override
    public boolean isHelpEnabled() {
        return this.settingsInteractor.isHelpEnabled();
    }

    @Override
    public boolean isGDPREnabled() {
        return this.settingsInteractor.isGDPREnabled();
    }

    @Override
    public boolean isPriceListEnabled() {
        return this.settingsInteractor.isPriceListEnabled();
    }

    @Override
    public boolean isQRCodesEnabled() {
        return this.settingsInteractor.isQRCodesModuleEnabled();
    }

    @Override
    public boolean arePushNotificationsEnabled() {
        return this.settingsInteractor.arePushNotificationsEnabled();
    }
}
