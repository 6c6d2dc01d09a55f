/*
 * Reply of the merchant registration drop-down lookup, holding the choice lists.
 */
package com.nornerix.microbanking.becomeMerchant.pojoClass

data class MerchantRegistrationListResponse(
    val merchantRegistrationList: MerchantRegistrationDetailList? = null
)
