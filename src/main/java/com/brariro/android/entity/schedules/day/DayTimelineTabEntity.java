/*
 * One tab of a day timeline: its index and the objects placed on it.
 */
package com.brariro.android.entity.schedules.day;

import java.util.List;

public class DayTimelineTabEntity {

    public int index;
    public List<DayTimelineObjectEntity> objects;
}
