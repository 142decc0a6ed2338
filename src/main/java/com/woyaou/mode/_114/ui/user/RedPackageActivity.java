package com.woyaou.mode._114.ui.user;

import android.app.Activity;

/**
 * 新人红包
 */
public class RedPackageActivity extends Activity {
}
