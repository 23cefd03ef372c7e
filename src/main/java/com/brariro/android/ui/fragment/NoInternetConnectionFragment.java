/*
 * Only inflates fragment_no_internet_connection, using the Fragment constructor that takes a
 * layout id.
 */
package com.brariro.android.ui.fragment;

import androidx.fragment.app.Fragment;

import com.brariro.android.blueorange.R;

public class NoInternetConnectionFragment extends Fragment {

    public NoInternetConnectionFragment() {
        super(R.layout.fragment_no_internet_connection);
    }
}
