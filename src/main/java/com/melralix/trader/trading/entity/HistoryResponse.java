/*
 * Holds a series of price ticks and the interval between them; a new instance starts with an empty
 * list and a one-day interval.
 */
package com.melralix.trader.trading.entity;

import java.util.ArrayList;
import java.util.List;

public final class HistoryResponse {
    private final TickInterval tickInterval;
    private final List<HistoryTick> ticks;

    public HistoryResponse() {
        this.tickInterval = TickInterval.day;
        this.ticks = new ArrayList<>();
    }

    public final TickInterval getTickInterval() {
        return this.tickInterval;
    }

    /**
     * Returns the stored ArrayList itself, so adding ticks through it changes this response.
     */
    public final List<HistoryTick> getTicks() {
        return this.ticks;
    }
}
