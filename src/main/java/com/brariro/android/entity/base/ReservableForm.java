/*
 * Read-only view of a reservation form's current values; ReservationFactory copies some of them
 * into the next update request.
 */
package com.brariro.android.entity.base;

import java.util.Date;

public interface ReservableForm {

    String getObjectId();

    Date getStartTime();

    Date getEndTime();

    int getCount();

    String getSportId();

    int getLengthIncrementMinutes();

    int getFreeCapacity();

    String getState();
}
