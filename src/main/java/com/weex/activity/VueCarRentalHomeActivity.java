package com.weex.activity;

import android.app.Activity;

/**
 * 租车首页
 */
public class VueCarRentalHomeActivity extends Activity {
}
