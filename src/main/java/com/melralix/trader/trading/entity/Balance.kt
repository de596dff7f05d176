/*
 * Pairs a currency name with two BigDecimal amounts: balance and available.
 */
package com.melralix.trader.trading.entity

import java.math.BigDecimal

data class Balance(
    val currency: String,
    val balance: BigDecimal,
    val available: BigDecimal)
