/*
 * Gives callers a new Calendar holding the current moment on each call.
 */
package com.brariro.android.repository.time;

import java.util.Calendar;

public class TimeService {

    public Calendar getCurrentTime() {
        return Calendar.getInstance();
    }
}
