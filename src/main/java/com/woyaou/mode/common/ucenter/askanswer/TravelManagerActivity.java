package com.woyaou.mode.common.ucenter.askanswer;

import android.app.Activity;

/**
 * 出行管家
 */
public class TravelManagerActivity extends Activity {
}
