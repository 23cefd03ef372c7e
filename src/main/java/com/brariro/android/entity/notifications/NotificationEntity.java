/*
 * A notification's title and text; the Parceler annotation lets it be wrapped into a Bundle.
 */
package com.brariro.android.entity.notifications;

import org.parceler.Parcel;

@Parcel
public class NotificationEntity {

    public String title;
    public String text;
}
