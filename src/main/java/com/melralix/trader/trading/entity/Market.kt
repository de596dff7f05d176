/*
 * Describes a market by its name and its base and market currency codes and titles.
 */
package com.melralix.trader.trading.entity

data class Market(
    val marketName: String,
    val baseCurrency: String,
    val baseCurrencyTitle: String,
    val marketCurrency: String,
    val marketCurrencyTitle: String
)
