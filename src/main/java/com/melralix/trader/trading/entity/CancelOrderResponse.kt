/*
 * Holds only the uuid string of a cancel-order response.
 */
package com.melralix.trader.trading.entity

data class CancelOrderResponse(
    val uuid: String
)
