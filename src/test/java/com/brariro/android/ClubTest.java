/*
 * Base for the app's Robolectric tests. Before each test a ClubServer loaded from its data file
 * listens on port 8089, and it is stopped after the test. The static helpers act like a user:
 * await pumps the main looper while background threads finish, next and open follow the intents a
 * screen starts, and the login, tap, date and text helpers build on those two. Tests read the
 * server's pushKeys and sessions maps directly to see what the app sent.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brariro.android.blueorange.R;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.LaunchActivity;
import com.brariro.android.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import clubserver.ClubServer;

/** The app under Robolectric against the club's server stand-in, started for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ClubTest {

    /**
     * Subclasses inspect and clear its pushKeys and sessions, and may stop it and start it again
     * in the middle of a test.
     */
    protected ClubServer server;
    /**
     * Cast so that tests can replace its timeService and reach its interactors.
     */
    protected BlueOrangeApplication app;

    @Before
    public void startServer() throws Exception {
        // Tests that restart the server reuse the same port 8089.
        server = new ClubServer(ClubServer.DATA_FILE).start(8089);
        app = (BlueOrangeApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as network work runs on other threads. */
    protected static void await(BooleanSupplier condition) {
        // Ten seconds in all; with a 5 ms pause per round, that is at most about 2,000 rounds.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling runs whatever background threads have posted to the main thread, such as
            // network results.
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }

    protected static Intent next(Activity activity) {
        // Peeking waits without taking the intent; getNextStartedActivity then removes it, so each
        // started intent is returned once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // Builds the activity named by the intent's component and drives it through setup with
            // that intent, so its extras are readable in onCreate.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class the app starts but that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T openNext(Activity activity, Class<T> expected) {
        T screen = open(next(activity));
        // Compares exact classes, so a subclass of expected fails.
        assertEquals(expected, screen.getClass());
        return screen;
    }

    protected static LoginActivity startLoggedOut() {
        // Expects no stored login, so launch ends on login.
        return openNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), LoginActivity.class);
    }

    protected static void fillLogin(LoginActivity login, String email, String password, boolean rememberMe) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.remember_me)).setChecked(rememberMe);
        // Runs the login screen's own click handling with the fields as filled above.
        login.findViewById(R.id.login).performClick();
    }

    /** Anna logs in from the app's start; home shows her dashboard. */
    protected static HomeActivity logIn(boolean rememberMe) {
        // Logs in as the member stored in the server data.
        LoginActivity login = startLoggedOut();
        fillLogin(login, "anna@club.test", "anna-pass", rememberMe);
        HomeActivity home = openNext(login, HomeActivity.class);
        // Home counts as ready only once the dashboard holds at least one child view.
        await(() -> ((ViewGroup) home.findViewById(R.id.dashboard)).getChildCount() > 0);
        return home;
    }

    /** Taps the last item that shows the text. */
    protected static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match in view-tree order is clicked. With no match, get(-1) throws
        // IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
    }

    /** Taps the control that opens the date picker, and picks the day. */
    protected static void pickDate(FragmentActivity screen, int control, Calendar day) {
        screen.findViewById(control).performClick();
        // Idling lets the fragment transaction commit, so the dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen must add its picker under the tag "datePicker".
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        dialog.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button fires onDateSet; the idle that follows delivers whatever
        // the listener posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All the text a screen shows, its title among it. */
    protected static String textOf(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Visibility is checked only on the view itself; a VISIBLE child of a GONE parent is still
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text is preceded by a newline, so the result starts with one whenever any text
            // is found.
            text.append('\n').append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
