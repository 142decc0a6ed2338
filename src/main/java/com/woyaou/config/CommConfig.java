/*
 * Holds process-wide mutable settings as public statics with no synchronization: the server base
 * URL, red-packet texts and prices, flags for pending popups, and the cash-back switches. Strings
 * start empty and booleans start false. The two FxMap objects are created eagerly, so reading
 * their flag never meets null.
 */
package com.woyaou.config;

public class CommConfig {

    /** 服务器地址 */
    public static String SERVER_URL = "http://localhost:8080";

    /** 各tab红包文案与金额（已登录） */
    public static String jpPrice = "";
    public static String jpText = "";
    public static String jpPrice2 = "";
    public static String trainText = "";
    public static String trainPrice = "";
    public static String busText = "";
    public static String busPrice = "";
    public static String zcText2 = "";
    public static String zcPrice2 = "";

    /** 各tab红包信息（未登录），格式 "文案;金额" */
    public static String redPackageInfo = "";
    public static String redPackageInfo_train = "";
    public static String redPackageInfo_car = "";
    public static String redPackageInfo_carrental = "";

    /** 红包横幅已关闭 */
    public static boolean gnRedClose;

    /** 更新、公告、菜单弹窗待显示 */
    public static boolean updatePop;
    public static boolean notiPop;
    public static boolean menuPop;

    /** 机票、火车票返现开关 */
    public static FxMap air_fx_map = new FxMap();
    public static FxMap train_fx_map = new FxMap();

    /**
     * flag is a public field, so getFlag and direct field access see the same value.
     */
    public static class FxMap {
        public boolean flag;

        public boolean getFlag() {
            return flag;
        }
    }
}
