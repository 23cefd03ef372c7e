/*
 * A form whose count and duration come from the screen and which shows a ReservableForm.
 */
package com.brariro.android.view.base;

import com.brariro.android.entity.base.ReservableForm;

public interface BaseReservableFormView extends BaseView {

    int getCount();

    int getDuration();

    void showReservableForm(ReservableForm reservableForm);
}
