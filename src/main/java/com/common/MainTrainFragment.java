/*
 * Creates the train tab fragment through newInstance, which stores the resign and travel flags as
 * fragment arguments under the same keys that MainTabActivity reads from its intent; arguments
 * survive fragment recreation, unlike constructor fields.
 */
package com.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 首页火车票tab
 */
public class MainTrainFragment extends Fragment {

    public static MainTrainFragment newInstance(boolean resign, boolean fromTravel) {
        MainTrainFragment fragment = new MainTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_resign", resign);
        bundle.putBoolean("fromTravel", fromTravel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
