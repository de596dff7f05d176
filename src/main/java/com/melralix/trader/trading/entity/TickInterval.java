/*
 * Defines interval lengths in milliseconds with display titles: hour is 60 × 60 × 1000 = 3600000
 * and day is 24 × 3600000 = 86400000.
 */
package com.melralix.trader.trading.entity;

public enum TickInterval {
    hour(3600000L, "1 hour"),
    day(86400000L, "1 day");

    private final long ms;
    private final String title;

    TickInterval(long ms, String title) {
        this.ms = ms;
        this.title = title;
    }

    public final long getMs() {
        return this.ms;
    }

    public final String getTitle() {
        return this.title;
    }
}
