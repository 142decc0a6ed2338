package com.weex.activity;

import android.app.Activity;

/**
 * 登录。Stand-in for the sign-in screen: sign-in services are not rebuilt here.
 */
public class Vue114LoginActivity extends Activity {
}
