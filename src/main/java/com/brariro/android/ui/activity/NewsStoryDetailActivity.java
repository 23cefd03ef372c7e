/*
 * Shows the story's title and text when the full story is passed. When the screen is opened from a
 * push with only an id, it stays empty.
 */
package com.brariro.android.ui.activity;

import android.os.Bundle;

import com.brariro.android.entity.club.NewStoryEntity;

/**
 * Opened with the story from home, or by a push notification with only the story's id.
 */
public class NewsStoryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewStoryEntity newsStory = getEntityExtra("newsStory");
        if (newsStory != null) {
            showText(newsStory.title, newsStory.text);
        }
    }
}
