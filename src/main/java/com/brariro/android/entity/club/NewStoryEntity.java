/*
 * A club news story from the dashboard; the Parceler annotation lets it be wrapped into a Bundle.
 */
package com.brariro.android.entity.club;

import org.parceler.Parcel;

@Parcel
public class NewStoryEntity {

    public String id;
    public String title;
    public String text;
}
