/*
 * Names the two limit order sides, each with a short title, "buy" or "sell".
 */
package com.melralix.trader.trading.entity;

public enum OrderType {
    LIMIT_BUY("buy"),
    LIMIT_SELL("sell");

    private final String title;

    OrderType(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
