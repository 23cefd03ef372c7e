/*
 * Checks home after the test member logs in. It covers what the dashboard and menu show and which
 * screen each entry opens. It also covers how the push key is registered with ClubServer and
 * removed from it, including at logout while the server is down.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brariro.android.blueorange.R;
import com.brariro.android.ui.activity.DayScheduleActivity;
import com.brariro.android.ui.activity.FAQActivity;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LoginActivity;
import com.brariro.android.ui.activity.ReservationDetailActivity;
import com.brariro.android.ui.activity.SubstituteDetailActivity;
import com.brariro.android.ui.activity.WeekScheduleActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

public class HomeTest extends ClubTest {

    @Test
    public void dashBoardAndMenuFollowTheMemberAndTheSettings() {
        HomeActivity home = logIn(false);
        String shown = textOf(home);
        // Each text expected from the server data is passed as the failure message, so a missing
        // one is named.
        for (String text : new String[]{"Anna Novak", "Morning yoga", "CANCELED", "Substitute: Evening yoga", "New sauna opens", "Tennis courts", "Members' corner"}) {
            assertTrue(text, shown.contains(text));
        }
        assertFalse(shown.contains("PAID"));
        assertEquals(View.GONE, home.findViewById(R.id.help).getVisibility());
        // Unlike help, the FAQ entry is present and opens its own screen.
        home.findViewById(R.id.faq).performClick();
        openNext(home, FAQActivity.class);
    }

    @Test
    public void reservationsAndReservablesOpenTheirScreens() {
        HomeActivity home = logIn(false);
        // A canceled reservation opens nothing; the tap only shows a toast.
        tap(home, "CANCELED");
        assertEquals(home.getString(R.string.home_canceled_reservation_error), ShadowToast.getTextOfLatestToast());
        tap(home, "CONFIRMED");
        // Each tap starts a screen that openNext builds from the intent and checks by class, then
        // by content or title.
        assertTrue(textOf(openNext(home, ReservationDetailActivity.class)).contains("CONFIRMED"));
        tap(home, "Substitute");
        assertTrue(textOf(openNext(home, SubstituteDetailActivity.class)).contains("WAITING"));
        tap(home, "Tennis courts");
        assertEquals("Tennis courts", openNext(home, WeekScheduleActivity.class).getTitle());
        // Yoga opens a day schedule, while Tennis courts opened a week schedule.
        tap(home, "Yoga");
        assertEquals("Yoga", openNext(home, DayScheduleActivity.class).getTitle());
    }

    @Test
    public void pushKeyReplacesAnOldOneAndIsRegisteredOnce() {
        // An old key, stored on the device and held by the server for m1, must be replaced at
        // login.
        app.notificationInteractor.setPushNotificationKey("old");
        server.pushKeys.put("old", "m1");
        logIn(false);
        // The server must end with exactly the app's current key, so the old one was removed and
        // the new one added once.
        await(() -> server.pushKeys.keySet().equals(Set.of(app.notificationInteractor.getPushNotificationKey())));

        server.pushKeys.clear();
        // A new home screen asked to reload the key must clear the flag without registering
        // anything again.
        Hawk.put("reloadPushKey", true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> !Hawk.get("reloadPushKey", true));
        assertTrue(server.pushKeys.isEmpty());
    }

    @Test
    public void logoutUnregistersTheKeyAndEndsTheSessionEvenWhenTheServerFails() {
        HomeActivity home = logIn(false);
        // Waits for registration, so logout has a key to remove.
        await(() -> server.pushKeys.size() == 1);
        home.findViewById(R.id.logout).performClick();
        openNext(home, LoginActivity.class);
        // Logout removed the key and the session on the server and the key on the device.
        assertTrue(server.pushKeys.isEmpty() && server.sessions.isEmpty());
        assertNull(app.notificationInteractor.getPushNotificationKey());

        HomeActivity again = logIn(false);
        await(() -> server.pushKeys.size() == 1);
        // With no local key and a stopped server, logout must still end the local session.
        app.notificationInteractor.setPushNotificationKey(null);
        server.stop();
        again.findViewById(R.id.logout).performClick();
        openNext(again, LoginActivity.class);
        assertFalse(app.userInteractor.isLoggedIn());
    }
}
