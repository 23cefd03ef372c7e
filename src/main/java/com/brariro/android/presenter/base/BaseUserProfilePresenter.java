/*
 * Declares profile-form support that registration extends: picking and applying a birth date,
 * country and phone-code lists, looking up a country by code, and flags for which fields are
 * obligatory.
 */
package com.brariro.android.presenter.base;

import java.util.Calendar;
import java.util.List;

public interface BaseUserProfilePresenter extends BasePresenter {

    void handleBirthDateUpdate(Calendar newDate);

    String getCountryNameBasedOnCode(String code);

    List<String> getCountryNames();

    List<String> getPhoneCodes();

    void handleBirthdayDayClick();

    boolean isObligatoryNameEnabled();

    boolean isObligatoryRegistrationNumberEnabled();

    boolean isObligatoryNoEnabled();

    boolean isObligatoryStreetEnabled();

    boolean isObligatoryCityEnabled();

    boolean isObligatoryZipEnabled();

    boolean isObligatoryPhoneEnabled();

    boolean isObligatoryBirthDayEnabled();
}
