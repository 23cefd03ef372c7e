/*
 * The logged-in user's profile from users/me, stored in Hawk by UserInteractor.setUser.
 */
package com.brariro.android.entity.users;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class UserEntity {

    public String id;
    public String customerId;
    public String email;
    public String name;
    public String surname;
    public String phoneCode;
    public String phone;
    public String countryCode;
    public String street;
    public String no;
    public String city;
    public String zip;
    public String registrationNumber;
    public Date birthDate;
    public boolean promoCredit;

    public String getId() {
        return id;
    }

    public String getFullName() {
        // Concatenation never throws here: a null surname gives the name followed by a space and
        // the word null.
        return name + " " + surname;
    }
}
