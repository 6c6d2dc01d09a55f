/*
 * Detail block of a cinema payment response; every field may be absent.
 */
package com.nornerix.microbanking.topupAll.nettvcine

data class CinePayDetailDto(
    val message: String? = null,
    val transactionIdentifier: String? = null,
    val status: String? = null,
    val initiatorMobileNumber: String? = null
)
