/*
 * Holds the NetTV account details: username, status, session and a nullable list of set-top-box
 * entries.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvDetailDataDto(
    val username: String? = null,
    val status: String? = null,
    val resultMessage: String? = null,
    val session_id: String? = null,
     var stb_list: List<StdListDto?>? = null
)
