/*
 * Opens the launch screen, follows the first screen it starts and prints that screen's simple
 * class name with all its visible text. It uses only the static helpers of ClubTest, so no
 * ClubServer is started here.
 */
package com.brariro.android;

import android.app.Activity;

import com.brariro.android.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Not a test: starts the app against the server stand-in running alone, prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity screen = ClubTest.open(ClubTest.next(Robolectric.buildActivity(LaunchActivity.class).setup().get()));
        System.out.println(screen.getClass().getSimpleName() + ClubTest.textOf(screen));
    }
}
