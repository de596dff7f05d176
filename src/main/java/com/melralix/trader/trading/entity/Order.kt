/*
 * Describes one order: type, quantity, price, condition and target, commission, and open and close
 * dates.
 */
package com.melralix.trader.trading.entity

import java.math.BigDecimal
import java.util.Date

/**
 * opened and closed are nullable, and OpenPosition shows conditionTarget as the stoploss.
 */
data class Order(
    val uuid: String,
    val marketName: String,
    val orderType: OrderType,
    val quantity: BigDecimal,
    val price: BigDecimal,
    val isConditional: Boolean,
    val conditionTarget: BigDecimal,
    val conditionType: ConditionType,
    val comissionPaid: BigDecimal,
    val opened: Date?,
    val closed: Date?,
    val cancelInitiated: Boolean
)
