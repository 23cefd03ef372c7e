/*
 * Packs a start day and an optional upper limit into the arguments of a new DatePickerFragment,
 * which reads them when it builds its dialog.
 */
package com.brariro.android.ui.fragment;

import android.os.Bundle;

import java.util.Calendar;

public class DatePickerFragmentBuilder {

    private Calendar date;
    private Long maxDate;

    public DatePickerFragmentBuilder(Calendar date, Long maxDate) {
        this.date = date;
        this.maxDate = maxDate;
    }

    public DatePickerFragment build() {
        Bundle arguments = new Bundle();
        arguments.putSerializable(DatePickerFragment.ARG_DATE, date);
        // maxDate is unboxed here, so it must not be null; pass 0 to leave the picker without a
        // limit.
        arguments.putLong(DatePickerFragment.ARG_MAX_DATE, maxDate);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
