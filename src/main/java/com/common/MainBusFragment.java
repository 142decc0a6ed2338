package com.common;

import androidx.fragment.app.Fragment;

/**
 * 首页汽车票tab
 */
public class MainBusFragment extends Fragment {
}
