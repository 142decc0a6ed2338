package com.weex.activity;

import android.app.Activity;

/**
 * 租车
 */
public class VueCarMainActivity extends Activity {
}
