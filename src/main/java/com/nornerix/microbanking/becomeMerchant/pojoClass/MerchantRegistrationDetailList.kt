/*
 * The choice lists for merchant registration: what can be requested and the business types.
 */
package com.nornerix.microbanking.becomeMerchant.pojoClass

data class MerchantRegistrationDetailList(
    val requestForList: List<String>? = null,
    val businessTypeList: List<String>? = null
)
