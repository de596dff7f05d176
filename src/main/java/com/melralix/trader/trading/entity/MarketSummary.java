/*
 * Bundles a market's trading configuration, its chart history and its trade result into one holder
 * whose references never change; nulls are stored as passed.
 */
package com.melralix.trader.trading.entity;

public final class MarketSummary {
    private final TradingConfig tradingConfig;
    private final HistoryResponse chartTicks;
    private final TradeResult results;

    /**
     * Arguments are kept by reference, so later changes to the mutable TradingConfig show through
     * getTradingConfig.
     */
    public MarketSummary(TradingConfig tradingConfig, HistoryResponse chartTicks, TradeResult results) {
        this.tradingConfig = tradingConfig;
        this.chartTicks = chartTicks;
        this.results = results;
    }

    public final TradingConfig getTradingConfig() {
        return this.tradingConfig;
    }

    public final HistoryResponse getChartTicks() {
        return this.chartTicks;
    }

    public final TradeResult getResults() {
        return this.results;
    }
}
