/*
 * Static helpers for parsing typed decimals, formatting amounts to eight places and splitting
 * hyphenated market names.
 */
package com.melralix.trader.trading.entity;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class TradingConfigKt {

    /**
     * "0,25" becomes "0.25" and parses to 0.25; text that is still not a number, such as "abc",
     * gives null.
     */
    public static final Double toDoubleOrNullReplaceCommas(String value) {
        return StringsKt.toDoubleOrNull(StringsKt.replace(value, ",", ".", false));
    }

    /**
     * Locale.ROOT keeps a dot separator, so 0.1 gives "0.10000000".
     */
    public static final String withSatoshi(double d) {
        return String.format(Locale.ROOT, "%.8f", d);
    }

    /**
     * Splits on every hyphen and takes the first piece, so "BTC-ETH" gives "BTC".
     */
    static final String getBaseCurrencyFromMarketName(String marketName) {
        return (String)StringsKt.split((CharSequence)marketName, new String[]{"-"}, false, 0).get(0);
    }

    static final String getMarketCurrencyFromMarketName(String marketName) {
        return (String)StringsKt.split((CharSequence)marketName, new String[]{"-"}, false, 0).get(1);
    }
}
