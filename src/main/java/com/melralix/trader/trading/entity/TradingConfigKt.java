package com.melralix.trader.trading.entity;

import java.util.Arrays;
import java.util.Locale;

import unnamed.cft;
import unnamed.cgw;

public final class TradingConfigKt {

    /**
     * Commas become dots before parsing, so "0,5" and "0.5" both give 0.5.
     */
    public static final Double toDoubleOrNullReplaceCommas(String value) {
        return cgw.a(cgw.a(value, ",", ".", false, 4, null));
    }

    /**
     * Uses eight decimals, the satoshi precision. Locale.ROOT keeps a dot separator, e.g. 0.5
     * gives "0.50000000".
     */
    public static final String withSatoshi(double d) {
        cft stringCompanion = cft.a;
        String format = "%.8f";
        Locale locale = Locale.ROOT;
        Object[] args = new Object[]{d};
        String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
        return formatted;
    }

    static final String getBaseCurrencyFromMarketName(String marketName) {
        return (String)cgw.b((CharSequence)marketName, new String[]{"-"}, false, 0, 6, null).get(0);
    }

    static final String getMarketCurrencyFromMarketName(String marketName) {
        return (String)cgw.b((CharSequence)marketName, new String[]{"-"}, false, 0, 6, null).get(1);
    }
}
