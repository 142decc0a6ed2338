/*
 * isTxTrain is true only when FLAVOR equals 102, so the default of 100 gives false.
 */
package com.woyaou.bean;

public class Constants {

    /** 产品渠道：101 机票版，102 铁行火车票版 */
    public static int FLAVOR = 100;

    public static boolean isTxTrain() {
        return FLAVOR == 102;
    }
}
