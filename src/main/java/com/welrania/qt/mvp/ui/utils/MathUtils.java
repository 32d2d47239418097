/*
 * Subtracts decimal strings exactly with BigDecimal. A string that is not a plain number makes the
 * constructor throw NumberFormatException.
 */
package com.welrania.qt.mvp.ui.utils;

import java.math.BigDecimal;

public class MathUtils {
    /**
     * Exact decimal subtraction: "10.00" less "3.00" gives "7.00".
     */
    public static String subtract(String minuend, String subtrahend) {
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend)).toPlainString();
    }
}
