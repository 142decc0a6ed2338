/*
 * Keeps a static reference to the running Application, set in onCreate, so helpers without a
 * Context can reach resources and preferences; getInstance returns null before onCreate runs.
 */
package com.woyaou.base;

import android.app.Application;

public class TXAPP extends Application {

    /** 114账号是否已登录 */
    public static boolean is114Logined;

    private static TXAPP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static TXAPP getInstance() {
        return instance;
    }
}
