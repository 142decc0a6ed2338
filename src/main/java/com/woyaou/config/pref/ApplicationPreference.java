/*
 * Reads and writes a few string and boolean values in the private preference file named by NAME,
 * through a lazily created singleton. Each access fetches the file through TXAPP.getInstance(), so
 * nothing here works before the Application's onCreate has run.
 */
package com.woyaou.config.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.woyaou.base.TXAPP;

public class ApplicationPreference {

    public static final String NAME = "application";

    private static ApplicationPreference instance;

    /**
     * synchronized keeps two threads from each building an instance on the first concurrent call.
     */
    public static synchronized ApplicationPreference getInstance() {
        if (instance == null) {
            instance = new ApplicationPreference();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return TXAPP.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // An absent key yields "", so callers treat an empty result as never stored.
        return sp().getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, without
        // blocking the caller.
        sp().edit().putString(key, value).apply();
    }

    /** tab角标文案 */
    public String getTrainTitleInfo() {
        return get("trainTitleInfo");
    }

    public String getAirTitleInfo() {
        return get("airTitleInfo");
    }

    public String getBusTitleInfo() {
        return get("busTitleInfo");
    }

    public String getCarRentalTitleInfo() {
        return get("carRentalTitleInfo");
    }

    /** 各tab红包弹窗上次显示的日期 */
    public String getAirRed() {
        return get("airRed");
    }

    public void setAirRed(String date) {
        put("airRed", date);
    }

    public String getTrainRed() {
        return get("trainRed");
    }

    public void setTrainRed(String date) {
        put("trainRed", date);
    }

    public String getBusRed() {
        return get("busRed");
    }

    public void setBusRed(String date) {
        put("busRed", date);
    }

    /**
     * This string lives under "carRentalRedStr", separate from the boolean key "carRentalRed";
     * reading one key as the other type would throw ClassCastException in SharedPreferences.
     */
    public String getCarRentalRedStr() {
        return get("carRentalRedStr");
    }

    public void setCarRentalRedStr(String date) {
        put("carRentalRedStr", date);
    }

    /** 租车弹窗菜单已显示 */
    public void setCarRentalRed(boolean shown) {
        sp().edit().putBoolean("carRentalRed", shown).apply();
    }
}
