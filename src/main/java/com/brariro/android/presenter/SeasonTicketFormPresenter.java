/*
 * Declares the season-ticket purchase form contract: loading the form, selecting a ticket type,
 * picking and applying a valid-from date, and submitting the filled form for payment.
 */
package com.brariro.android.presenter;

import com.brariro.android.entity.seasonTicket.SeasonTicketFormEntity;
import com.brariro.android.entity.seasonTicket.SeasonTicketTypeEntity;
import com.brariro.android.presenter.base.BasePresenter;

import java.util.Calendar;

public interface SeasonTicketFormPresenter extends BasePresenter {

    void loadSeasonTicketForm();

    void handleValidFromUpdate(Calendar newDate);

    void handlePayButtonClick(SeasonTicketFormEntity seasonTicketFormEntity);

    void handleValidFromClick();

    void handleSeasonTicketTypeSelection(SeasonTicketTypeEntity seasonTicketTypeEntity);
}
