package com.weex.activity;

import android.app.Activity;

/**
 * 福利中心，extra sign为签到
 */
public class VueWelfareCenterActivity extends Activity {
}
