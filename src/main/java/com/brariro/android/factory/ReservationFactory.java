/*
 * Builds the request bodies that ask the server to recompute a reservation form after one value
 * changes. Each overload copies the form's object, start time and sport, then replaces the value
 * that changed: the count, the end time or the sport. The length increment and free capacity are
 * never sent.
 */
package com.brariro.android.factory;

import com.brariro.android.entity.base.ReservableForm;
import com.brariro.android.entity.reservations.UpdateReservationFormEntity;
import com.brariro.android.entity.specificTypes.SportEntity;

import java.util.Date;

public class ReservationFactory {

    public static UpdateReservationFormEntity createRefreshReservationForm(ReservableForm reservableForm, int count) {
        // Keeps the form's current end time, so only the count differs from the current form.
        return createRefreshReservationForm(reservableForm, count, reservableForm.getEndTime());
    }

    public static UpdateReservationFormEntity createRefreshReservationForm(ReservableForm reservableForm, int count, Date endTime) {
        UpdateReservationFormEntity updateForm = new UpdateReservationFormEntity();
        updateForm.objectId = reservableForm.getObjectId();
        updateForm.startTime = reservableForm.getStartTime();
        // The end time comes from the parameter, so a caller can change the length and the count
        // in one request.
        updateForm.endTime = endTime;
        updateForm.count = count;
        updateForm.sportId = reservableForm.getSportId();
        return updateForm;
    }

    /**
     * Takes the count from the form and overwrites the copied sportId. For example, a form with
     * count 3 and sport A, with sport B chosen, gives count 3 and sport B.
     */
    public static UpdateReservationFormEntity createRefreshReservationForm(ReservableForm reservableForm, SportEntity sportEntity) {
        UpdateReservationFormEntity updateForm = createRefreshReservationForm(reservableForm, reservableForm.getCount());
        updateForm.sportId = sportEntity.id;
        return updateForm;
    }
}
