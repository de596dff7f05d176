/*
 * Holds one market quote: the bid, ask and last prices as BigDecimal values, set once in the
 * constructor.
 */
package com.melralix.trader.trading.entity;

import java.math.BigDecimal;

public final class Tick {
    private final BigDecimal bid;
    private final BigDecimal ask;
    private final BigDecimal last;

    /**
     * The order is bid, ask, last; all three have the same type, so swapped arguments still
     * compile.
     */
    public Tick(BigDecimal bid, BigDecimal ask, BigDecimal last) {
        this.bid = bid;
        this.ask = ask;
        this.last = last;
    }

    public final BigDecimal getBid() {
        return this.bid;
    }

    public final BigDecimal getAsk() {
        return this.ask;
    }

    public final BigDecimal getLast() {
        return this.last;
    }
}
