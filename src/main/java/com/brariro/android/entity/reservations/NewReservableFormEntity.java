/*
 * The slot the user picked; ReservationPresenterImpl turns it into the first form request, which
 * does not send tabIndex.
 */
package com.brariro.android.entity.reservations;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class NewReservableFormEntity {

    public String objectId;
    public Date startTime;
    public String sportId;
    public int tabIndex;
}
