/*
 * A sport that can be chosen on a form; ReservationFactory copies its id into the request's
 * sportId.
 */
package com.brariro.android.entity.specificTypes;

import org.parceler.Parcel;

@Parcel
public class SportEntity {

    public String id;
    public String name;
}
