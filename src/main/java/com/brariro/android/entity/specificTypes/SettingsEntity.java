/*
 * The club's client settings as the API sends them; SettingsInteractor stores the whole object in
 * Hawk and answers every query from one field. Booleans the answer omits become false. The boxed
 * daysAheadForRegistration stays null instead, so a missing limit can be told apart from zero.
 */
package com.brariro.android.entity.specificTypes;

import java.util.List;
import java.util.Map;

public class SettingsEntity {

    public boolean registrationAllowed;
    public boolean qrCodesModuleEnabled;
    public boolean pushNotificationsEnabled;
    public boolean membersSectionEnabled;
    public String membersSectionTitle;
    public boolean reservationButtonHidden;
    public boolean priceListEnabled;
    public boolean faqEnabled;
    public boolean helpEnabled;
    public boolean gdprEnabled;
    public Integer daysAheadForRegistration;
    public boolean paymentByCreditCard;
    public boolean paymentByDeposit;
    public boolean paymentBySeasonTicket;
    public boolean createReservationOrderEnabled;
    /**
     * Maps country codes to display names; SettingsInteractor lists the names and looks them up by
     * code.
     */
    public Map<String, String> countries;
    public List<String> phoneCodes;
    public boolean obligatoryName;
    public boolean obligatoryRegistrationNumber;
    public boolean obligatoryNo;
    public boolean obligatoryStreet;
    public boolean obligatoryCity;
    public boolean obligatoryZip;
    public boolean obligatoryPhone;
    public boolean obligatoryBirthDay;
}
