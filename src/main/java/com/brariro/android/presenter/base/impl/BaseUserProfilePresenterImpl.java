/*
 * Shared presenter for profile forms. The birthday click opens the view's date picker, and the
 * picked Calendar comes back through handleBirthDateUpdate, which writes it to the view as a Date.
 * Country data and the obligatory-field flags are read from the settings interactor.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.presenter.base.BaseUserProfilePresenter;
import com.brariro.android.view.base.BaseUserProfileView;

import java.util.Calendar;
import java.util.List;

public abstract class BaseUserProfilePresenterImpl<T extends BaseUserProfileView> extends BasePresenterImpl<T> implements BaseUserProfilePresenter {

    protected SettingsInteractor settingsInteractor;

    public BaseUserProfilePresenterImpl(SettingsInteractor settingsInteractor) {
        this.settingsInteractor = settingsInteractor;
    }

    @Override
    public void handleBirthdayDayClick() {
        view.showDatePicker();
    }

    @Override
    public String getCountryNameBasedOnCode(String code) {
        // Forwards to the settings' lookup and returns whatever it yields for the code.
        return settingsInteractor.getCountryNameBasedOnCode(code);
    }

    @Override
    public List<String> getCountryNames() {
        // Country names and phone codes come from settings as two separate lists; nothing here
        // keeps them aligned by index.
        return settingsInteractor.getCountryNames();
    }

    @Override
    public List<String> getPhoneCodes() {
        return settingsInteractor.getPhoneCodes();
    }

    @Override
    public void handleBirthDateUpdate(Calendar newDate) {
        // Only the instant is passed on; getTime drops the Calendar's time zone.
        view.setDateOfBirth(newDate.getTime());
    }

    /**
     * Each isObligatory method below returns the settings value unchanged, so the settings alone
     * decide which profile fields are required.
     */
    @Override
    public boolean isObligatoryNameEnabled() {
        return settingsInteractor.isObligatoryNameEnabled();
    }

    @Override
    public boolean isObligatoryRegistrationNumberEnabled() {
        return settingsInteractor.isObligatoryRegistrationNumberEnabled();
    }

    @Override
    public boolean isObligatoryNoEnabled() {
        return settingsInteractor.isObligatoryNoEnabled();
    }

    @Override
    public boolean isObligatoryStreetEnabled() {
        return settingsInteractor.isObligatoryStreetEnabled();
    }

    @Override
    public boolean isObligatoryCityEnabled() {
        return settingsInteractor.isObligatoryCityEnabled();
    }

    @Override
    public boolean isObligatoryZipEnabled() {
        return settingsInteractor.isObligatoryZipEnabled();
    }

    @Override
    public boolean isObligatoryPhoneEnabled() {
        return settingsInteractor.isObligatoryPhoneEnabled();
    }

    @Override
    public boolean isObligatoryBirthDayEnabled() {
        return settingsInteractor.isObligatoryBirthDayEnabled();
    }
}
