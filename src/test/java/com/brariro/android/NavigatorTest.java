/*
 * Drives every Navigator entry point from a logged-in home screen and checks that each one leads
 * to a screen showing text taken from what it was handed, or from the logged-in member. Each call
 * goes through check, which runs the navigation, opens the intent that home recorded next and
 * waits until that screen's text contains the expected string. Entities are built from small JSON
 * snippets, so each carries only the fields its target screen shows. Login, a URL and back open no
 * in-app screen, so they are checked by the intent's flags, its action, or whether home is
 * finishing.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.myAccount.MyMembershipEntity;
import com.brariro.android.entity.notifications.NotificationEntity;
import com.brariro.android.entity.reservables.ReservableEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.reservations.NewReservableFormEntity;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketDetailEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;
import com.brariro.android.entity.users.NewUserEntity;
import com.brariro.android.navigation.Navigator;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.utils.DateUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

public class NavigatorTest extends ClubTest {

    /**
     * Set once at the start of the test; the Navigator is built on this activity, so check reads
     * every navigation's intent from it.
     */
    private HomeActivity home;

    /**
     * Gson fills only the fields named in the snippet, accepting its unquoted names and
     * single-quoted strings, and every other field keeps its default.
     */
    private static <T> T entity(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    /** The navigation opens a screen that shows the text. */
    private void check(Runnable navigation, String text) {
        navigation.run();
        // The screen is opened from the intent recorded on home rather than by the navigation
        // itself, so the check covers both the intent's target and the extras it carries.
        Activity screen = open(next(home));
        // Waits instead of asserting at once, since the screen may fill in its text only after
        // loading.
        await(() -> textOf(screen).contains(text));
    }

    @Test
    public void everyNavigationOpensItsScreenWithWhatItWasHanded() {
        home = logIn(false);
        Navigator navigator = new Navigator(home);
        NewUserEntity newUser = entity(NewUserEntity.class, "{email: 'new@club.test'}");
        ReservableEntity yoga = entity(ReservableEntity.class, "{id: 'r1', name: 'Yoga'}");
        NewReservableFormEntity lesson = entity(NewReservableFormEntity.class, "{objectId: 'l1'}");
        // startTime is set after parsing because the snippet leaves it out; the year 2026 is what
        // the new-substitute screen is expected to show.
        lesson.startTime = DateUtils.parseApiDateTime("2026-12-21T08:00:00");
        // Used both for the payment choice and for the terms screen, and both must show its name.
        ReservationDetailEntity payable = entity(ReservationDetailEntity.class, "{name: 'Morning yoga'}");

        check(navigator::navigateToActivitiesList, "Activities");
        check(navigator::navigateToContact, "Contact");
        check(() -> navigator.navigateToDaySchedule(yoga), "Yoga");
        // Lipova is the stored member's street, so this checks that the edit screen shows the
        // member passed in from Hawk.
        check(() -> navigator.navigateToEditProfile(Hawk.get("logged_user")), "Lipova");
        check(navigator::navigateToFAQ, "FAQ");
        check(() -> navigator.navigateToGDPR(newUser, 1), "new@club.test");
        check(navigator::navigateToHelp, "Help");
        check(navigator::navigateToHome, "Anna Novak");
        check(navigator::navigateToMembersSection, "Members");
        check(navigator::navigateToMembershipForm, "New membership");
        check(() -> navigator.navigateToMembershipPayment(entity(MyMembershipEntity.class, "{name: 'Gold'}")), "Gold");
        check(navigator::navigateToMyAccount, "Account");
        check(navigator::navigateToMyMembershipSection, "Membership");
        check(() -> navigator.navigateToMySeasonTicketSection(false), "Season ticket");
        check(() -> navigator.navigateToMyVoucherSection(false), "Voucher");
        check(navigator::navigateToMyProfile, "anna@club.test");
        check(navigator::navigateToMyReservations, "My reservations");
        // The lesson entity names no lesson, so Morning yoga can only appear once the screen has
        // loaded lesson l1 for it.
        check(() -> navigator.navigateToNewReservation(lesson), "Morning yoga");
        check(() -> navigator.navigateToNewSubstitute(lesson), "2026");
        // Title and text are expected on consecutive lines of the screen's text.
        check(() -> navigator.navigateToNewsStoryDetail(entity(NewStoryEntity.class, "{title: 'Pool', text: 'Closed.'}")), "Pool\nClosed.");
        check(navigator::navigateToNotifications, "Notifications");
        // The overload with an entity must show that notification's title, not just the list
        // screen.
        check(() -> navigator.navigateToNotifications(entity(NotificationEntity.class, "{title: 'Moved'}")), "Moved");
        check(() -> navigator.navigateToPaymentActivity("250"), "Deposit to charge: 250");
        check(() -> navigator.navigateToPaymentChoiceForm(payable), "Morning yoga");
        check(navigator::navigateToPriceList, "Price list");
        check(() -> navigator.navigateToQrActivity(true), "Offline code");
        check(navigator::navigateToRegistration, "Registration");
        check(() -> navigator.navigateToRegistrationActivity(newUser), "new@club.test");
        check(() -> navigator.navigateToReservationDetail(entity(MyReservationEntity.class, "{name: 'Evening yoga'}")), "Evening yoga");
        check(navigator::navigateToResetPasswordActivity, "Reset password");
        check(() -> navigator.navigateToSeasonTicketDetail(entity(SeasonTicketDetailEntity.class, "{name: 'Ten'}")), "Ten");
        check(navigator::navigateToSeasonTicketForm, "New season ticket");
        check(() -> navigator.navigateToSubstituteDetail(entity(SubstituteEntity.class, "{name: 'Pilates'}")), "Pilates");
        // Only the reservation detail is given here, and its name must still reach the terms
        // screen.
        check(() -> navigator.navigateToTermsAndConditions(null, payable, null, 2), "Morning yoga");
        check(navigator::navigateToVoucherForm, "Voucher");
        check(() -> navigator.navigateToWeekSchedule(yoga), "Yoga");
        // The intent is started as given; it targets HomeActivity, so the home screen's text is
        // expected again.
        check(() -> navigator.navigateToIntent(new Intent(home, HomeActivity.class)), "Anna Novak");

        navigator.navigateToLogin();
        // assertEquals compares the whole flag set, so login must restart the task with exactly
        // these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next(home).getFlags());
        navigator.navigateToUrl("https://club.test/");
        // A URL leaves the app as an ACTION_VIEW intent for the system to resolve, so only the
        // action is checked, not a screen.
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
        navigator.navigateBack();
        // Back finishes home itself, so it comes last: home is finishing after it.
        assertTrue(home.isFinishing());
    }
}
