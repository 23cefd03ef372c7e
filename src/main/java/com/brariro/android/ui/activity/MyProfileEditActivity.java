/*
 * Edit form for the user passed as an extra. It fills text fields and two spinners from that user
 * and marks obligatory fields according to the presenter's settings. Tapping the birth date asks
 * the presenter to open a picker, and a picked date goes back through handleBirthDateUpdate.
 * setDateOfBirth both shows a date and keeps it as the picker's next starting value.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brariro.android.blueorange.R;
import com.brariro.android.entity.users.UserEntity;
import com.brariro.android.presenter.base.BaseUserProfilePresenter;
import com.brariro.android.presenter.impl.MyProfileEditPresenterImpl;
import com.brariro.android.view.base.BaseUserProfileView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/** An obligatory field's hint ends with a star. */
public class MyProfileEditActivity extends BaseActivity implements BaseUserProfileView {

    private BaseUserProfilePresenter presenter;
    /**
     * Null while no birth date is known, so the picker then gets no preset date.
     */
    private Date dateOfBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_edit);
        UserEntity user = getEntityExtra("user");
        presenter = new MyProfileEditPresenterImpl(getApp().settingsInteractor);
        presenter.attachView(this);

        // Each field gets its stored value, and a star on its hint when the settings make it
        // obligatory.
        showField(R.id.name, user.name, presenter.isObligatoryNameEnabled());
        showField(R.id.registration_number, user.registrationNumber, presenter.isObligatoryRegistrationNumberEnabled());
        showField(R.id.street, user.street, presenter.isObligatoryStreetEnabled());
        showField(R.id.no, user.no, presenter.isObligatoryNoEnabled());
        showField(R.id.city, user.city, presenter.isObligatoryCityEnabled());
        showField(R.id.zip, user.zip, presenter.isObligatoryZipEnabled());
        showField(R.id.phone, user.phone, presenter.isObligatoryPhoneEnabled());
        // The birth date field gets no text here, only its star. The formatted date is written
        // just below when one exists.
        showField(R.id.birth_date, null, presenter.isObligatoryBirthDayEnabled());
        if (user.birthDate != null) {
            setDateOfBirth(user.birthDate);
        }
        // The click goes to the presenter, which is expected to call showDatePicker back.
        findViewById(R.id.birth_date).setOnClickListener(v -> presenter.handleBirthdayDayClick());
        showChoices(R.id.phone_code, presenter.getPhoneCodes(), user.phoneCode);
        showChoices(R.id.country, presenter.getCountryNames(), presenter.getCountryNameBasedOnCode(user.countryCode));
    }

    /**
     * Setting a null value leaves the field empty so its hint shows.
     */
    private void showField(int id, String value, boolean obligatory) {
        TextView field = findViewById(id);
        field.setText(value);
        if (obligatory) {
            // The star is appended to the layout's hint, e.g. "City" becomes "City *". A field
            // without a hint would show "null *".
            field.setHint(field.getHint() + " *");
        }
    }

    /**
     * Used for phone codes and for country names. The selected item is found by string equality.
     */
    private void showChoices(int id, List<String> choices, String selected) {
        Spinner spinner = findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
        // indexOf returns -1 when the value is not among the choices, for example a null phone
        // code.
        spinner.setSelection(choices.indexOf(selected));
    }

    @Override
    public void showDatePicker() {
        navigator.showDatePickerDialog(dateOfBirth, System.currentTimeMillis())
                .setOnDateSetListener(date -> presenter.handleBirthDateUpdate(date));
    }

    @Override
    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
        ((TextView) findViewById(R.id.birth_date)).setText(DateFormat.getDateInstance().format(dateOfBirth));
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before the base class's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
