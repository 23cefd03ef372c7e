/*
 * The server's computed reservation form: what a booking would be for one object, time span and
 * count, with free capacity, price and the sports to choose from. It serves as the ReservableForm
 * that ReservationFactory turns into the next update request, and as the Payable shown for
 * payment.
 */
package com.brariro.android.entity.reservations;

import com.brariro.android.entity.base.Payable;
import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.specificTypes.SportEntity;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ReservationDetailEntity implements ReservableForm, Payable {

    public String objectId;
    public String name;
    public Date startTime;
    public Date endTime;
    public int count;
    /**
     * The step in minutes by which the length can change, as the server sends it.
     */
    public int lengthIncrementMinutes;
    public int freeCapacity;
    public String state;
    public double price;
    public String sportId;
    /**
     * The sports the user can choose from; sportId names the current choice, and
     * handleSportSelection passes one of these on.
     */
    public List<SportEntity> sports;
    /**
     * Passed to InstructorInteractor to build the instructor's photo URL.
     */
    public String instructorId;

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Date getStartTime() {
        return startTime;
    }

    @Override
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getSportId() {
        return sportId;
    }

    @Override
    public int getLengthIncrementMinutes() {
        return lengthIncrementMinutes;
    }

    @Override
    public int getFreeCapacity() {
        return freeCapacity;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public double getPrice() {
        return price;
    }
}
