/*
 * Holds one set-top-box serial number, null when the field is absent.
 */
package com.nornerix.microbanking.topupAll.nettv

data class StdListDto(
    val serialNumber: String? = null
)
