/*
 * Small static helpers: null-or-empty checks for lists, strings and server replies, plus price
 * formatting with BigDecimal.
 */
package com.woyaou.util;

import android.text.TextUtils;

import com.woyaou.bean.TXResponse;

import java.math.BigDecimal;
import java.util.List;

public class BaseUtil {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean hasContent(TXResponse<?> response) {
        return response != null && response.getContent() != null;
    }

    /**
     * 价格去掉多余的0："5.0"、"5.00" 显示为 "5"，"5.50" 显示为 "5.5"
     */
    public static String changePrice(String price) {
        try {
            // For " 100.0 ", trim gives "100.0", stripTrailingZeros gives 1E+2, and toPlainString
            // prints "100". Non-numeric text comes back unchanged; a null price fails at trim.
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
