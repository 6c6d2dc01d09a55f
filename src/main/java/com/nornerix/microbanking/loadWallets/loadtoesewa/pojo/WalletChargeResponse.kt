/*
 * Reply of the service charge lookup: details is the charge for the given amount and service.
 */
package com.nornerix.microbanking.loadWallets.loadtoesewa.pojo

data class WalletChargeResponse(
    val details: Double
)
