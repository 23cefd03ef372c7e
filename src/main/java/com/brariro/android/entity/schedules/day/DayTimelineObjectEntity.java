/*
 * One bookable item on a day timeline tab: what it is, when it runs, which sport, and how many
 * places are free.
 */
package com.brariro.android.entity.schedules.day;

import java.util.Date;

public class DayTimelineObjectEntity {

    public String objectId;
    public String name;
    public Date startTime;
    public Date endTime;
    public String sportId;
    public int freeCapacity;
    public int tabIndex;
}
