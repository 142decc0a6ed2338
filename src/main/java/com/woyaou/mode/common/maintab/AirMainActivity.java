package com.woyaou.mode.common.maintab;

import android.app.Activity;

/**
 * 机票
 */
public class AirMainActivity extends Activity {
}
