/*
 * The one concrete reservable, used for both day and week timelines. Gson fills its public fields,
 * and the getters expose them through the shared interfaces. Parceler copies the fields directly.
 */
package com.brariro.android.entity.reservables;

import com.brariro.android.entity.base.DayReservable;
import com.brariro.android.entity.base.WeekReservable;

import org.parceler.Parcel;

@Parcel
public class ReservableEntity implements DayReservable, WeekReservable {

    public String id;
    public String name;
    public String timeLineType;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTimeLineType() {
        return timeLineType;
    }
}
