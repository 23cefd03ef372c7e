/*
 * Drives the app from launch through login against ClubServer. It checks what is stored on the
 * device, and where restarts land depending on remember-me and whether the server is reachable. It
 * also checks how API errors, ended sessions and an unreachable server reach the member: as
 * toasts, a return to login, or exit.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.ReservationActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start, login, and the error paths of BasePresenterImpl. */
public class LaunchLoginTest extends ClubTest {

    @Test
    public void newMemberStartsOnLoginWithTheSettingsStored() {
        LoginActivity login = startLoggedOut();
        // Settings fetched at launch allow registration, so the registration and QR entries both
        // show.
        assertTrue(app.settingsInteractor.isRegistrationAllowed());
        assertEquals(View.VISIBLE, login.findViewById(R.id.registration).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.qr).getVisibility());
    }

    @Test
    public void rightPasswordOpensHomeAndStoresTheMember() {
        HomeActivity home = logIn(false);
        // The logged-in user is stored under the Hawk key "logged_user".
        assertEquals("Anna", Hawk.<UserEntity>get("logged_user").name);
        assertTrue(textOf(home).contains("Anna Novak"));
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyFieldSendsNothing() {
        LoginActivity login = startLoggedOut();
        fillLogin(login, "anna@club.test", "", false);
        // An empty password fails on the device with a field error, and no session is created on
        // the server.
        assertEquals(login.getString(R.string.login_field_required), ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertTrue(server.sessions.isEmpty());

        fillLogin(login, "anna@club.test", "wrong", false);
        // A wrong password reaches the server and is refused; no user is stored.
        await(() -> login.getString(R.string.login_invalid_credentials_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Hawk.get("logged_user"));
    }

    @Test
    public void rememberMeDecidesWhereARestartLands() throws Exception {
        logIn(true);
        // Running the application's onCreate again behaves like a new start of the process.
        app.onCreate();
        openNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), HomeActivity.class);
        // Stored settings carry the start when the server cannot be reached
        server.stop();
        openNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), HomeActivity.class);
        // Started again on the same port for the rest of the test.
        server.start(8089);

        // Logging out first lets the next login start from the login screen.
        app.userInteractor.logout();
        logIn(false);
        app.onCreate();
        // Without remember-me, a restart lands on login.
        startLoggedOut();
    }

    private Intent reservationForm(String lessonId) {
        // Opens the reservation form directly with a lesson id and a start time in the API's
        // date-time form.
        return new Intent(app, ReservationActivity.class).putExtra("objectId", lessonId).putExtra("startTime", "2026-12-21T08:00:00");
    }

    @Test
    public void apiMessageIsShownAndAnEndedSessionLeadsToLogin() {
        logIn(false);
        open(reservationForm("unknown"));
        // The server's error message is shown as the toast text.
        await(() -> "This lesson does not exist.".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the sessions on the server ends the app's session, so the next request sends
        // the member to login with a toast.
        server.sessions.clear();
        ReservationActivity form = open(reservationForm("l1"));
        assertEquals(LoginActivity.class.getName(), next(form).getComponent().getClassName());
        assertEquals(form.getString(R.string.all_unauthenticated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsReportedAndTheAppExits() {
        LoginActivity login = startLoggedOut();
        // Stopping the server after login is reached makes the sign-in request fail.
        server.stop();
        fillLogin(login, "anna@club.test", "anna-pass", false);
        await(() -> login.getString(R.string.all_no_api_connection).equals(ShadowToast.getTextOfLatestToast()));
        // The unreachable API also makes the login screen finish.
        assertTrue(login.isFinishing());

        // With stored settings but no login the start ends on login
        openNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
    }
}
