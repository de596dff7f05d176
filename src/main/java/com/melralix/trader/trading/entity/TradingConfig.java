/*
 * Holds the trading settings for one market and implements Serializable, so an instance can be
 * written and read with Java serialization. The market name is fixed at construction. The base and
 * market currencies are split from the name once and can later be reset on their own through their
 * setters. Other settings start at Java defaults of zero, false or null, except the entry window,
 * which starts at 14 periods of one day.
 */
package com.melralix.trader.trading.entity;

import java.io.Serializable;

public final class TradingConfig implements Serializable {
    /** Market name as per Bittrex, i.e "BTC-ETH" */
    private final String marketName;
    /** Base currency, i.e. "BTC" */
    private String baseCurrency;
    /** Market currency, i.e. "ETH" */
    private String marketCurrency;
    /**
     * Boxed, so null means no entry price is set, while the primitive doubles below start at 0.0
     * instead.
     */
    private Double entryPrice;
    private int periodsForEntryCalculation;
    private TickInterval period;
    private double maxRisk;
    /**
     * Also boxed, so null marks an unset stop loss distance, which is distinct from a distance of
     * zero.
     */
    private Double stopLossDistance;
    private double maxPercentageOfAccount;
    private boolean stopLossOnly;
    private boolean enabled;
    private boolean manual;

    /**
     * For "BTC-ETH" the base currency becomes "BTC" and the market currency "ETH". A name without
     * a hyphen makes the market currency lookup throw IndexOutOfBoundsException, so construction
     * fails.
     */
    public TradingConfig(String marketName) {
        this.marketName = marketName;
        this.baseCurrency = TradingConfigKt.getBaseCurrencyFromMarketName(marketName);
        this.marketCurrency = TradingConfigKt.getMarketCurrencyFromMarketName(marketName);
        this.periodsForEntryCalculation = 14;
        this.period = TickInterval.day;
    }

    public final String getMarketName() {
        return this.marketName;
    }

    public final String getBaseCurrency() {
        return this.baseCurrency;
    }

    /**
     * Changing this does not update marketName, so the two can disagree afterwards; the same holds
     * for setMarketCurrency.
     */
    public final void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public final String getMarketCurrency() {
        return this.marketCurrency;
    }

    public final void setMarketCurrency(String marketCurrency) {
        this.marketCurrency = marketCurrency;
    }

    public final Double getEntryPrice() {
        return this.entryPrice;
    }

    public final void setEntryPrice(Double entryPrice) {
        this.entryPrice = entryPrice;
    }

    public final int getPeriodsForEntryCalculation() {
        return this.periodsForEntryCalculation;
    }

    public final void setPeriodsForEntryCalculation(int periodsForEntryCalculation) {
        this.periodsForEntryCalculation = periodsForEntryCalculation;
    }

    public final TickInterval getPeriod() {
        return this.period;
    }

    /**
     * Accepts null, even though the constructor starts the period at day.
     */
    public final void setPeriod(TickInterval period) {
        this.period = period;
    }

    public final double getMaxRisk() {
        return this.maxRisk;
    }

    public final void setMaxRisk(double maxRisk) {
        this.maxRisk = maxRisk;
    }

    public final Double getStopLossDistance() {
        return this.stopLossDistance;
    }

    public final void setStopLossDistance(Double stopLossDistance) {
        this.stopLossDistance = stopLossDistance;
    }

    public final double getMaxPercentageOfAccount() {
        return this.maxPercentageOfAccount;
    }

    public final void setMaxPercentageOfAccount(double maxPercentageOfAccount) {
        this.maxPercentageOfAccount = maxPercentageOfAccount;
    }

    public final boolean getStopLossOnly() {
        return this.stopLossOnly;
    }

    public final void setStopLossOnly(boolean stopLossOnly) {
        this.stopLossOnly = stopLossOnly;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getManual() {
        return this.manual;
    }

    public final void setManual(boolean manual) {
        this.manual = manual;
    }
}
