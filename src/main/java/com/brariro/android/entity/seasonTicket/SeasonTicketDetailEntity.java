/*
 * Season ticket details, carrying only the name; the Parceler annotation lets it be wrapped into a
 * Bundle.
 */
package com.brariro.android.entity.seasonTicket;

import org.parceler.Parcel;

@Parcel
public class SeasonTicketDetailEntity {

    public String name;
}
