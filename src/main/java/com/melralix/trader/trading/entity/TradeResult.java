/*
 * Records the outcome of trading one market as BigDecimal amounts, one in the base currency and
 * one in USD.
 */
package com.melralix.trader.trading.entity;

import java.math.BigDecimal;

public final class TradeResult {
    private final String marketName;
    private final BigDecimal resultBaseCurrency;
    private final BigDecimal resultUsd;

    /**
     * The two amounts are separate inputs and nothing here converts one into the other, so they
     * agree only if the caller computes them together.
     */
    public TradeResult(String marketName, BigDecimal resultBaseCurrency, BigDecimal resultUsd) {
        this.marketName = marketName;
        this.resultBaseCurrency = resultBaseCurrency;
        this.resultUsd = resultUsd;
    }

    public final String getMarketName() {
        return this.marketName;
    }

    public final BigDecimal getResultBaseCurrency() {
        return this.resultBaseCurrency;
    }

    public final BigDecimal getResultUsd() {
        return this.resultUsd;
    }
}
