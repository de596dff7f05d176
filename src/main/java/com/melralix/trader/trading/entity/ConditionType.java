/*
 * Lists the kinds of trading condition, each paired with a lower-case, space-separated title for
 * display.
 */
package com.melralix.trader.trading.entity;

public enum ConditionType {
    NONE("none"),
    GREATER_THAN("greater than"),
    LESS_THAN("less than"),
    STOP_LOSS_FIXED("stop loss fixed"),
    STOP_LOSS_PERCENTAGE("stop loss percentage");

    private final String title;

    ConditionType(String title) {
        this.title = title;
    }

    /**
     * Returns the display title, for example "stop loss percentage" for STOP_LOSS_PERCENTAGE.
     */
    public final String getTitle() {
        return this.title;
    }
}
