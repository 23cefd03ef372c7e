/*
 * Registration data with only the email; the Parceler annotation lets it be wrapped into a Bundle.
 */
package com.brariro.android.entity.users;

import org.parceler.Parcel;

@Parcel
public class NewUserEntity {

    public String email;
}
