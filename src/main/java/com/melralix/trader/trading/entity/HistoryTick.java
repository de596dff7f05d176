/*
 * Represents one price point, timestamped with the moment the object was created.
 */
package com.melralix.trader.trading.entity;

import java.util.Date;

public final class HistoryTick {
    private final Date timestamp = new Date();
    private double price;

    public final double getPrice() {
        return this.price;
    }

    public final Date getTimestamp() {
        return this.timestamp;
    }
}
