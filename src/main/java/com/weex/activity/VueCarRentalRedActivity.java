package com.weex.activity;

import android.app.Activity;

/**
 * 租车红包
 */
public class VueCarRentalRedActivity extends Activity {
}
