package com.woyaou.mode.common;

import android.app.Activity;

/**
 * 汽车票
 */
public class BusMainActivity extends Activity {
}
