/*
 * A season ticket type that declares no fields or methods of its own.
 */
package com.brariro.android.entity.seasonTicket;

public class SeasonTicketTypeEntity {
}
