package com.welrania.qt.mvp.ui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts travel in fen (hundredths of a yuan) and show in yuan.
 */
public class MoneyUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * "1050" fen gives "10.50".
     */
    public static String fenToYuan(String fen) {
        return new BigDecimal(fen).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * "10.5" yuan gives "1050".
     */
    public static String yuanToFen(String yuan) {
        return new BigDecimal(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
