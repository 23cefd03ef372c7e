/*
 * The user's membership, carrying only its name; the Parceler annotation lets it be wrapped into a
 * Bundle.
 */
package com.brariro.android.entity.myAccount;

import org.parceler.Parcel;

@Parcel
public class MyMembershipEntity {

    public String name;
}
