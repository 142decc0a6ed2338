/*
 * Records a named analytics event through MobclickAgent, using the application instance from
 * TXAPP.
 */
package com.woyaou.util;

import com.umeng.analytics.MobclickAgent;
import com.woyaou.base.TXAPP;

public class UmengEventUtil {

    /** 统计事件 */
    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(TXAPP.getInstance(), eventId);
    }
}
