/*
 * Opens a system date dialog seeded from the fragment arguments that DatePickerFragmentBuilder
 * fills under ARG_DATE and ARG_MAX_DATE. It hands the picked day to a listener set through
 * DatePickerView. The arguments travel with the fragment, but the listener lives only in this
 * instance and must be set after each creation.
 */
package com.brariro.android.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.brariro.android.view.DatePickerView;

import java.util.Calendar;

import rx.functions.Action1;

/** maxDate 0 sets no limit. */
public class DatePickerFragment extends DialogFragment implements DatePickerView, DatePickerDialog.OnDateSetListener {

    static final String ARG_DATE = "date";
    static final String ARG_MAX_DATE = "maxDate";

    private Action1<Calendar> listener;

    @Override
    public void setOnDateSetListener(Action1<Calendar> listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar date = (Calendar) getArguments().getSerializable(ARG_DATE);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // getLong gives 0 when the key is missing, which means no limit. A positive value is the
        // last selectable day in epoch milliseconds.
        long maxDate = getArguments().getLong(ARG_MAX_DATE);
        if (maxDate > 0) {
            dialog.getDatePicker().setMaxDate(maxDate);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The listener is gone after the screen was recreated; the choice is then dropped
        if (listener != null) {
            Calendar date = Calendar.getInstance();
            // Only year, month and day are set, so hour, minute and second stay those of the
            // moment the day was picked, not midnight.
            date.set(year, month, dayOfMonth);
            listener.call(date);
        }
    }
}
