/*
 * Common read view of a bookable object: its id, display name and timeline kind.
 */
package com.brariro.android.entity.base;

public interface Reservable {

    String getId();

    String getName();

    String getTimeLineType();
}
