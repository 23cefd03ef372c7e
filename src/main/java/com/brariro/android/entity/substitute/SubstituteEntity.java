/*
 * Reuses every reservation field and changes only isSubstitute, so one list can hold both kinds
 * and branch on that flag.
 */
package com.brariro.android.entity.substitute;

import com.brariro.android.entity.reservations.MyReservationEntity;

import org.parceler.Parcel;

/**
 * A place on a lesson's substitute list, shown like a reservation.
 */
@Parcel
public class SubstituteEntity extends MyReservationEntity {

    @Override
    public boolean isSubstitute() {
        return true;
    }
}
