package com.weex.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首页租车tab
 */
public class VueCarRentalFragment extends Fragment {
}
