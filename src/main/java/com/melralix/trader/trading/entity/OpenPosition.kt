/*
 * Pairs an open Order with its prices and result values, and description() renders them as one
 * readable summary.
 */
package com.melralix.trader.trading.entity

import java.math.BigDecimal
import unnamed.MiscUtilsKt.formatPlain

data class OpenPosition(
    val openPosition: Order,
    val openPrice: BigDecimal,
    val currentPrice: BigDecimal,
    val resultValue: BigDecimal,
    val currentResultValue: BigDecimal,
    val resultValueUsd: BigDecimal?,
    val currentResultValueUsd: BigDecimal?,
    val baseCurrency: String,
    val profitable: Boolean)
{
    fun description(): String {
        val guessesProfit = "Min profit is"
        val guessesLoss = "Max loss is"
        // A profitable position shows resultValue as a minimum profit; any other shows it as a
        // maximum loss.
        val guess = if (profitable) guessesProfit else guessesLoss
        // These stay empty, leaving the USD parts blank, when no USD value is present.
        var resultValueUsdString: String? = ""
        var currentResultValueUsdString: String? = ""
        // Only resultValueUsd is checked, so currentResultValueUsd must then be non-null or the !!
        // throws.
        if (resultValueUsd != null) {
            resultValueUsdString = "($${ formatPlain(resultValueUsd)})"
            currentResultValueUsdString = "($${ formatPlain(currentResultValueUsd!!)})"
        }

        // The stoploss shown is the order's conditionTarget, and the newline splits the summary
        // into two lines.
        return "Bought ${formatPlain(openPosition.quantity)} on ${openPosition.marketName} at ${formatPlain(openPrice)}.".plus(
            " Current stoploss at ${formatPlain(openPosition.conditionTarget)}. \n" +
            "$guess ${formatPlain(resultValue)} $baseCurrency $resultValueUsdString. " +
            "Current market price is ${formatPlain(currentPrice)}, if closed now - result is ${formatPlain(currentResultValue)} $currentResultValueUsdString")
    }
}
