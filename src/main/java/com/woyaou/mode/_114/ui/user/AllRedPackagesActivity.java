package com.woyaou.mode._114.ui.user;

import android.app.Activity;

/**
 * 我的红包
 */
public class AllRedPackagesActivity extends Activity {
}
