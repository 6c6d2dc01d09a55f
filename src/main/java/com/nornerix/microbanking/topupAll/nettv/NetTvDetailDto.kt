/*
 * Wraps a NetTV detail reply: status, code and message around an optional NetTvDetailDataDto
 * payload.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvDetailDto(
    val status: String? = null,
    val code: String? = null,
    val message: String? = null,
    val details: NetTvDetailDataDto? = null
)
