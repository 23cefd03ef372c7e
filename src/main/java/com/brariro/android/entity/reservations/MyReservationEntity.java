/*
 * One of the user's reservations; state is kept exactly as the server sent it. isSubstitute is
 * always false here, and SubstituteEntity overrides it while reusing these fields.
 */
package com.brariro.android.entity.reservations;

import com.brariro.android.entity.base.Reservation;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class MyReservationEntity implements Reservation {

    public String id;
    public String name;
    public Date startTime;
    public String state;

    @Override
    public String getState() {
        return state;
    }

    @Override
    public boolean isSubstitute() {
        return false;
    }
}
