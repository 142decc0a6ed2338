package com.tiexing.scenic.ui;

import android.app.Activity;

/**
 * 景点
 */
public class ScenicMainActivity extends Activity {
}
