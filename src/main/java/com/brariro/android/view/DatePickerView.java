/*
 * Implemented by DatePickerFragment, which passes each picked day to the listener as a Calendar.
 */
package com.brariro.android.view;

import java.util.Calendar;

import rx.functions.Action1;

/** An open date picker; the chosen date goes to the listener. */
public interface DatePickerView {

    void setOnDateSetListener(Action1<Calendar> listener);
}
