package com.weex.activity;

import android.app.Activity;

/**
 * 领红包
 */
public class VueRedActivity extends Activity {
}
