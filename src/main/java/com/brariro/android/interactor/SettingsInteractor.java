/*
 * Fetching and storing are separate steps: getWebClientSettings only delivers the API answer, and
 * the caller must pass it to setWebClientSettings before any query works. Each query reads Hawk
 * again, so a newly stored object takes effect at once. Most queries return one flag; the
 * obligatory ones tell which profile fields a form must require.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The club's web client settings, fetched from the API and kept in Hawk. Every query reads the
 * stored settings and throws NullPointerException when none are stored.
 */
public class SettingsInteractor {

    private static final String SETTINGS = "settings";

    private ApiService apiService;

    public SettingsInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Delivers the answer on the main thread without storing it.
     */
    public Observable<SettingsEntity> getWebClientSettings() {
        return apiService.getWebClientSettings().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the whole stored object, so fields the new answer lacks become false or null
     * instead of keeping their old values.
     */
    public void setWebClientSettings(SettingsEntity settings) {
        Hawk.put(SETTINGS, settings);
    }

    /**
     * Reads Hawk on every call and returns null when nothing is stored, which is what makes the
     * public queries throw.
     */
    private SettingsEntity settings() {
        return Hawk.get(SETTINGS);
    }

    public boolean isRegistrationAllowed() {
        return settings().registrationAllowed;
    }

    public boolean isQRCodesModuleEnabled() {
        return settings().qrCodesModuleEnabled;
    }

    public boolean arePushNotificationsEnabled() {
        return settings().pushNotificationsEnabled;
    }

    public boolean isMembersSectionEnabled() {
        return settings().membersSectionEnabled;
    }

    public String getMembersSectionTitle() {
        return settings().membersSectionTitle;
    }

    public boolean isReservationButtonHidden() {
        return settings().reservationButtonHidden;
    }

    public boolean isPriceListEnabled() {
        return settings().priceListEnabled;
    }

    public boolean isFAQEnabled() {
        return settings().faqEnabled;
    }

    public boolean isHelpEnabled() {
        return settings().helpEnabled;
    }

    public boolean isGDPREnabled() {
        return settings().gdprEnabled;
    }

    /**
     * Boxed, so this returns null when the server sent no value; assigning it to an int would then
     * throw.
     */
    public Integer getDaysAheadForRegistration() {
        return settings().daysAheadForRegistration;
    }

    public boolean canBeReservationPaidWithCreditCard() {
        return settings().paymentByCreditCard;
    }

    public boolean canBeReservationPaidWithDeposit() {
        return settings().paymentByDeposit;
    }

    public boolean canBeReservationPaidWithSeasonTicket() {
        return settings().paymentBySeasonTicket;
    }

    public boolean isCreateReservationOrderEnabled() {
        return settings().createReservationOrderEnabled;
    }

    /**
     * Returns null when the stored settings have no phone codes.
     */
    public List<String> getPhoneCodes() {
        return settings().phoneCodes;
    }

    /**
     * This flag and the obligatory ones below mark profile fields a form must require.
     */
    public boolean isObligatoryNameEnabled() {
        return settings().obligatoryName;
    }

    public boolean isObligatoryRegistrationNumberEnabled() {
        return settings().obligatoryRegistrationNumber;
    }

    public boolean isObligatoryNoEnabled() {
        return settings().obligatoryNo;
    }

    public boolean isObligatoryStreetEnabled() {
        return settings().obligatoryStreet;
    }

    public boolean isObligatoryCityEnabled() {
        return settings().obligatoryCity;
    }

    public boolean isObligatoryZipEnabled() {
        return settings().obligatoryZip;
    }

    public boolean isObligatoryPhoneEnabled() {
        return settings().obligatoryPhone;
    }

    public boolean isObligatoryBirthDayEnabled() {
        return settings().obligatoryBirthDay;
    }

    /**
     * Builds a new list on each call, so callers may change it freely; the order follows the
     * stored map's iteration. A null countries map throws here.
     */
    public List<String> getCountryNames() {
        return new ArrayList<>(settings().countries.values());
    }

    /**
     * Returns null for a code the map does not hold.
     */
    public String getCountryNameBasedOnCode(String code) {
        return settings().countries.get(code);
    }
}
