package com.common;

import androidx.fragment.app.Fragment;

/**
 * 首页机票tab
 */
public class MainTxFlightFragment extends Fragment {
}
