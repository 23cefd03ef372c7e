/*
 * Starts the app's screens from a single Activity. Each method builds an explicit Intent for one
 * target activity, attaches any entity as a Parceler-wrapped extra under a string key, and starts
 * it from the held activity. Most methods set FLAG_ACTIVITY_SINGLE_TOP, so an instance already on
 * top of the stack gets the intent instead of a new copy being pushed. The no-argument overloads
 * delegate to their parameterised versions with false or null defaults. The date-picker methods
 * show a dialog fragment through the support fragment manager, so they only work when the held
 * Activity is an AppCompatActivity.
 */
package com.brariro.android.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.base.Reservable;
import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.entity.notifications.NotificationEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketDetailEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.ui.activity.ContactActivity;
import com.brariro.android.ui.activity.DayScheduleActivity;
import com.brariro.android.ui.activity.DepositChargeActivity;
import com.brariro.android.ui.activity.FAQActivity;
import com.brariro.android.ui.activity.GDPRActivity;
import com.brariro.android.ui.activity.HelpActivity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.MembersSectionActivity;
import com.brariro.android.ui.activity.MembershipFormActivity;
import com.brariro.android.ui.activity.MyAccountActivity;
import com.brariro.android.ui.activity.MyMembershipPaymentActivity;
import com.brariro.android.ui.activity.MyNotificationsActivity;
import com.brariro.android.ui.activity.MyProfileActivity;
import com.brariro.android.ui.activity.MyProfileEditActivity;
import com.brariro.android.ui.activity.MyReservationsActivity;
import com.brariro.android.ui.activity.NewsStoryDetailActivity;
import com.brariro.android.ui.activity.PaymentChoiceActivity;
import com.brariro.android.ui.activity.PriceListActivity;
import com.brariro.android.ui.activity.QrActivity;
import com.brariro.android.ui.activity.RegistrationActivity;
import com.brariro.android.ui.activity.ReservablesActivity;
import com.brariro.android.ui.activity.ReservationActivity;
import com.brariro.android.ui.activity.ReservationDetailActivity;
import com.brariro.android.ui.activity.ResetPasswordEmailFormActivity;
import com.brariro.android.ui.activity.SeasonTicketDetailActivity;
import com.brariro.android.ui.activity.SeasonTicketFormActivity;
import com.brariro.android.ui.activity.SubstituteActivity;
import com.brariro.android.ui.activity.SubstituteDetailActivity;
import com.brariro.android.ui.activity.TermsAndConditionsActivity;
import com.brariro.android.ui.activity.VoucherPriceFormActivity;
import com.brariro.android.ui.activity.WeekScheduleActivity;
import com.brariro.android.ui.fragment.DatePickerFragment;
import com.brariro.android.ui.fragment.DatePickerFragmentBuilder;
import com.brariro.android.view.DatePickerView;

import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcels;

/**
 * Bound to one Activity for its whole lifetime, so holding a Navigator keeps that Activity
 * referenced.
 */
public class Navigator {

    /**
     * Serves as the Context for every explicit Intent and as the component that calls
     * startActivity.
     */
    private Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Goes through onBackPressed rather than finish, so any back handling the activity overrides
     * still runs.
     */
    public void navigateBack() {
        activity.onBackPressed();
    }

    public void navigateToActivitiesList() {
        Intent intent = new Intent(activity, ReservablesActivity.class);
        // setFlags replaces any flags on the intent; with SINGLE_TOP, a ReservablesActivity
        // already on top receives the intent in onNewIntent instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToContact() {
        Intent intent = new Intent(activity, ContactActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToDaySchedule(Reservable reservable) {
        Intent intent = new Intent(activity, DayScheduleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Parcels.wrap turns the Parceler-annotated object into a Parcelable so it fits in the
        // Intent; the receiver has to unwrap it with Parcels.unwrap under the same key,
        // "reservable".
        intent.putExtra("reservable", Parcels.wrap(reservable));
        activity.startActivity(intent);
    }

    public void navigateToEditProfile(UserEntity user) {
        Intent intent = new Intent(activity, MyProfileEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("user", Parcels.wrap(user));
        activity.startActivity(intent);
    }

    public void navigateToFAQ() {
        Intent intent = new Intent(activity, FAQActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * redirectedFrom is a boxed Integer, so Java selects the Serializable putExtra overload and a
     * null value is stored as null rather than being unboxed.
     */
    public void navigateToGDPR(NewUserEntity newUserEntity, Integer redirectedFrom) {
        Intent intent = new Intent(activity, GDPRActivity.class);
        intent.putExtra("redirected_from", redirectedFrom);
        // Unlike the registration and terms methods, this one omits the "newUserEntity" extra
        // entirely when the entity is null, so the receiver must handle an absent key.
        if (newUserEntity != null) {
            intent.putExtra("newUserEntity", Parcels.wrap(newUserEntity));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToHelp() {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToHome() {
        // Default overload: opens Home without asking for an app review.
        navigateToHome(false);
    }

    public void navigateToHome(boolean showAppReview) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The boolean is Parcels-wrapped rather than stored as a plain boolean extra, so
        // getBooleanExtra on the receiving side would not read it; it has to be unwrapped with
        // Parcels. The same applies to every "should_show_app_review" extra here.
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        activity.startActivity(intent);
    }

    /**
     * Starts a caller-built intent exactly as given, with no flags or extras added.
     */
    public void navigateToIntent(Intent intent) {
        activity.startActivity(intent);
    }

    public void navigateToLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task before LoginActivity starts,
        // so Back cannot return to any screen opened before the logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public void navigateToMembersSection() {
        Intent intent = new Intent(activity, MembersSectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToMembershipForm() {
        Intent intent = new Intent(activity, MembershipFormActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToMembershipPayment(MyMembershipEntity membership) {
        Intent intent = new Intent(activity, MyMembershipPaymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key comes from a constant on the target activity rather than a string literal, so
        // the sender and the receiver cannot drift apart.
        intent.putExtra(MyMembershipPaymentActivity.EXTRA_MEMBERSHIP, Parcels.wrap(membership));
        activity.startActivity(intent);
    }

    public void navigateToMyAccount() {
        navigateToMyAccount(false);
    }

    public void navigateToMyAccount(boolean showAppReview) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        activity.startActivity(intent);
    }

    public void navigateToMyMembershipSection() {
        navigateToMyMembershipSection(false);
    }

    /**
     * Opens the same MyAccountActivity as navigateToMyAccount but adds a "page" int. The section
     * methods use 1 here, 2 for season tickets and 3 for vouchers, while navigateToMyAccount
     * leaves the key out.
     */
    public void navigateToMyMembershipSection(boolean showAppReview) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("page", 1);
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToMyProfile() {
        Intent intent = new Intent(activity, MyProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToMyReservations() {
        navigateToMyReservations(false);
    }

    public void navigateToMyReservations(boolean showAppReview) {
        Intent intent = new Intent(activity, MyReservationsActivity.class);
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Has no no-argument overload, so every caller must pass showAppReview explicitly.
     */
    public void navigateToMySeasonTicketSection(boolean showAppReview) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("page", 2);
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToMyVoucherSection(boolean showAppReview) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("page", 3);
        intent.putExtra("should_show_app_review", Parcels.wrap(showAppReview));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToNewReservation(NewReservableFormEntity newReservableForm) {
        // Sets no SINGLE_TOP flag, so each call pushes a new ReservationActivity even when one is
        // already on top; the substitute, reservation-detail and substitute-detail methods behave
        // the same way.
        Intent intent = new Intent(activity, ReservationActivity.class);
        intent.putExtra("newReservableForm", Parcels.wrap(newReservableForm));
        activity.startActivity(intent);
    }

    public void navigateToNewSubstitute(NewReservableFormEntity newReservableForm) {
        Intent intent = new Intent(activity, SubstituteActivity.class);
        intent.putExtra("newReservableForm", Parcels.wrap(newReservableForm));
        activity.startActivity(intent);
    }

    public void navigateToNewsStoryDetail(NewStoryEntity newsStory) {
        Intent intent = new Intent(activity, NewsStoryDetailActivity.class);
        intent.putExtra("newsStory", Parcels.wrap(newsStory));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToNotifications() {
        // Delegates with a null detail, which still goes through Parcels.wrap and is put under
        // "notificationDetail".
        navigateToNotifications(null);
    }

    public void navigateToNotifications(NotificationEntity notificationDetail) {
        Intent intent = new Intent(activity, MyNotificationsActivity.class);
        intent.putExtra("notificationDetail", Parcels.wrap(notificationDetail));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToPaymentActivity(String depositToCharge) {
        Intent intent = new Intent(activity, DepositChargeActivity.class);
        // The deposit amount is passed as a plain String extra, not wrapped with Parcels.
        intent.putExtra("deposit_to_charge", depositToCharge);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToPaymentChoiceForm(Payable payable) {
        Intent intent = new Intent(activity, PaymentChoiceActivity.class);
        intent.putExtra("payable", Parcels.wrap(payable));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToPriceList() {
        Intent intent = new Intent(activity, PriceListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToQrActivity(boolean isOffline) {
        Intent intent = new Intent(activity, QrActivity.class);
        // Stored as a plain boolean extra, unlike the Parcels-wrapped review flag, so the receiver
        // reads it with getBooleanExtra.
        intent.putExtra("isOffline", isOffline);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToRegistration() {
        // Delegates with a null entity, which is still wrapped and put under "newUserEntity".
        navigateToRegistrationActivity(null);
    }

    public void navigateToRegistrationActivity(NewUserEntity newUserEntity) {
        Intent intent = new Intent(activity, RegistrationActivity.class);
        intent.putExtra("newUserEntity", Parcels.wrap(newUserEntity));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToReservationDetail(MyReservationEntity myReservation) {
        Intent intent = new Intent(activity, ReservationDetailActivity.class);
        intent.putExtra("myReservation", Parcels.wrap(myReservation));
        activity.startActivity(intent);
    }

    public void navigateToResetPasswordActivity() {
        Intent intent = new Intent(activity, ResetPasswordEmailFormActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToSeasonTicketDetail(SeasonTicketDetailEntity seasonTicket) {
        Intent intent = new Intent(activity, SeasonTicketDetailActivity.class);
        intent.putExtra("seasonTicketDetail", Parcels.wrap(seasonTicket));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToSeasonTicketForm() {
        Intent intent = new Intent(activity, SeasonTicketFormActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToSubstituteDetail(SubstituteEntity substitute) {
        Intent intent = new Intent(activity, SubstituteDetailActivity.class);
        intent.putExtra("substitute", Parcels.wrap(substitute));
        activity.startActivity(intent);
    }

    public void navigateToUrl(String url) {
        // Builds an implicit ACTION_VIEW intent that any installed app able to view the URI may
        // handle. When no app can, startActivity throws ActivityNotFoundException to the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public void navigateToTermsAndConditions(NewUserEntity newUserEntity, Payable payable,
                                             String depositToCharge, Integer redirectedFrom) {

        // All four extras are put unconditionally, so nulls reach the receiver. The entity and the
        // payable travel Parcels-wrapped, while redirectedFrom and depositToCharge travel as plain
        // extras.
        Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
        intent.putExtra("redirected_from", redirectedFrom);
        intent.putExtra("newUserEntity",
                Parcels.wrap(newUserEntity));
        intent.putExtra("payable", Parcels.wrap(payable));
        intent.putExtra("deposit_to_charge", depositToCharge);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToVoucherForm() {
        Intent intent = new Intent(activity, VoucherPriceFormActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void navigateToWeekSchedule(Reservable reservable) {
        Intent intent = new Intent(activity, WeekScheduleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("reservable", Parcels.wrap(reservable));
        activity.startActivity(intent);
    }

    public DatePickerView showDatePickerDialog(Date selectedDate) {
        // Default overload: 0L is passed through as maxDate unchanged to
        // DatePickerFragmentBuilder.
        return showDatePickerDialog(selectedDate, 0L);
    }

    public DatePickerView showDatePickerDialog(Date selectedDate, Long maxDate) {
        // Calendar.getInstance starts at the current moment in the default time zone, so a null
        // selectedDate opens the picker on today; otherwise the given date replaces it.
        Calendar date = Calendar.getInstance();

        if (selectedDate != null) {
            date.setTime(selectedDate);
        }

        return showDatePickerDialog(date, maxDate);
    }

    public DatePickerView showDatePickerDialog(Calendar calendar, Long maxDate) {
        DatePickerFragment datePickerFragment =
                new DatePickerFragmentBuilder(calendar, maxDate).build();
        // show() adds the fragment to the activity under the tag "datePicker". The same object is
        // returned typed as DatePickerView, which DatePickerFragment must therefore implement.
        datePickerFragment.show(getFragmentManager(), "datePicker");
        return datePickerFragment;
    }

    private FragmentManager getFragmentManager() {
        // The cast throws ClassCastException when the held activity is not an AppCompatActivity;
        // only the date-picker path calls this.
        return ((AppCompatActivity) activity).getSupportFragmentManager();
    }
}
