/*
 * A profile form that opens a date picker and shows the birth date.
 */
package com.brariro.android.view.base;

import java.util.Date;

public interface BaseUserProfileView extends BaseView {

    void showDatePicker();

    void setDateOfBirth(Date dateOfBirth);
}
