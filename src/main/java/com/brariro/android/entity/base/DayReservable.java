/*
 * Marker for reservables on a day timeline; it adds nothing to Reservable.
 */
package com.brariro.android.entity.base;

public interface DayReservable extends Reservable {
}
