/*
 * Walks from the home screen to the profile and its edit form, checking that the form is filled
 * from the logged-in member and shaped by the settings: the country list, phone code, street and
 * field hints. It ends by picking a birth date and checking that the field shows it in the default
 * date format.
 */
package com.brariro.android;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.brariro.android.blueorange.R;
import com.brariro.android.ui.activity.HomeActivity;
import com.brariro.android.ui.activity.MyProfileActivity;
import com.brariro.android.ui.activity.MyProfileEditActivity;

import org.junit.Test;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ProfileTest extends ClubTest {

    @Test
    public void profileFormFollowsTheMemberAndTheSettings() {
        HomeActivity home = logIn(false);
        home.findViewById(R.id.my_profile).performClick();
        MyProfileActivity profile = openNext(home, MyProfileActivity.class);
        profile.findViewById(R.id.edit).performClick();
        MyProfileEditActivity form = openNext(profile, MyProfileEditActivity.class);

        Spinner country = form.findViewById(R.id.country);
        // Three countries are offered, with the member's country preselected.
        assertEquals(3, country.getCount());
        assertEquals("Czechia", country.getSelectedItem());
        assertEquals("+420", ((Spinner) form.findViewById(R.id.phone_code)).getSelectedItem());
        assertEquals("Lipova", ((TextView) form.findViewById(R.id.street)).getText().toString());
        // The hints tell required fields apart: street carries an asterisk, phone does not.
        assertEquals("Street *", ((TextView) form.findViewById(R.id.street)).getHint());
        assertEquals("Phone", ((TextView) form.findViewById(R.id.phone)).getHint());

        pickDate(form, R.id.birth_date, new GregorianCalendar(1991, Calendar.MAY, 20));
        // The expected text is built with the default DateFormat instance, so the check holds in
        // whatever locale the test runs under.
        assertEquals(DateFormat.getDateInstance().format(new GregorianCalendar(1991, Calendar.MAY, 20).getTime()),
                ((TextView) form.findViewById(R.id.birth_date)).getText().toString());
    }
}
