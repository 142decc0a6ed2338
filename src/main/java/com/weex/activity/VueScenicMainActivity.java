package com.weex.activity;

import android.app.Activity;

/**
 * 景点、酒店推荐
 */
public class VueScenicMainActivity extends Activity {
}
