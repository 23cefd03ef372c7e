/*
 * Marker for reservables on a week timeline; it adds nothing to Reservable.
 */
package com.brariro.android.entity.base;

public interface WeekReservable extends Reservable {
}
