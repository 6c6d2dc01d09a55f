/*
 * Reply of the merchant registration upload; its message is shown to the user.
 */
package com.nornerix.microbanking.becomeMerchant.pojoClass

data class MerchantSaveDataResponse(
    val message: String? = null
)
