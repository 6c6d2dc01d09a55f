/*
 * Top-level NetTV packages reply: status, code and message, with package details nested inside.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvPackagesDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: NetTvPackagesDetailDto? = null
)
