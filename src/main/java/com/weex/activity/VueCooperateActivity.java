package com.weex.activity;

import android.app.Activity;

/**
 * 合作
 */
public class VueCooperateActivity extends Activity {
}
