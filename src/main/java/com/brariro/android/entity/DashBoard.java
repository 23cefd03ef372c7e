/*
 * Gson target of the dashboard endpoint, with four lists filled by field name. A list that the
 * answer omits stays null rather than empty.
 */
package com.brariro.android.entity;

import com.brariro.android.entity.club.NewStoryEntity;
import com.brariro.android.entity.reservables.ReservableEntity;
import com.brariro.android.entity.reservations.MyReservationEntity;
import com.brariro.android.entity.substitute.SubstituteEntity;

import java.util.List;

public class DashBoard {

    public List<MyReservationEntity> reservations;
    public List<SubstituteEntity> substitutes;
    public List<NewStoryEntity> newsStories;
    public List<ReservableEntity> reservables;
}
