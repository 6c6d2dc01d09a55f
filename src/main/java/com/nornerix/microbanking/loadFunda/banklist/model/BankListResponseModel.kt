/*
 * Reply of the load-from-bank bank list (GET api/load_from_bank/{type}): the banks a deposit can be
 * loaded from, each with the code the load page takes and its name.
 */
package com.nornerix.microbanking.loadFunda.banklist.model

data class BankListResponseModel(
    val details: List<BankDetail>?
) {
    data class BankDetail(
        val bankCode: String,
        val bankName: String
    )
}
