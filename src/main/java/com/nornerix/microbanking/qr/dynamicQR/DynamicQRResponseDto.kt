/*
 * Response with an optional status, message and transaction id.
 */
package com.nornerix.microbanking.qr.dynamicQR

data class DynamicQRResponseDto(val Status:String? = null, val Message: String? = null, val TranId: String? = null)
