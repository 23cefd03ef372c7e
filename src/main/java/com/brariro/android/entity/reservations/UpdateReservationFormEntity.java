/*
 * Request body for a form refresh, holding only the values the user can change; Gson writes the
 * dates in the API format.
 */
package com.brariro.android.entity.reservations;

import java.util.Date;

public class UpdateReservationFormEntity {

    public String objectId;
    public Date startTime;
    public Date endTime;
    public int count;
    public String sportId;
}
