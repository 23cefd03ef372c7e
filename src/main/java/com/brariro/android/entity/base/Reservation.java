/*
 * Common view of the user's bookings; isSubstitute tells list places apart from real reservations.
 */
package com.brariro.android.entity.base;

public interface Reservation {

    String getState();

    boolean isSubstitute();
}
