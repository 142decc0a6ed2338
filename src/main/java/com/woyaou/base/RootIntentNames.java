/*
 * Holds the fully qualified name of the main tab screen, for use with Intent.setClassName.
 */
package com.woyaou.base;

public class RootIntentNames {
    public static final String MAIN = "com.woyaou.mode.common.maintab.MainTabActivity";
}
