/*
 * Builds Glide requests for instructor photos from the API base URL.
 */
package com.brariro.android.interactor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class InstructorInteractor {

    private String apiBaseUrl;

    public InstructorInteractor(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public RequestBuilder<Drawable> getInstructorPhoto(Context context, String instructorId) {
        // Plain concatenation, which relies on the base URL ending with a slash, as Retrofit
        // already requires; a null instructorId becomes the text null in the path.
        return Glide.with(context).load(apiBaseUrl + "instructors/" + instructorId + "/photo");
    }
}
