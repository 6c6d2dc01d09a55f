/*
 * Describes one NetTV set-top box and its package as nullable strings: expiry date, box type,
 * package name and status, session, user and overall status. Every field defaults to null, so an
 * instance can be built with no arguments.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvHashResponse(
    val stb: String? = null,

    val expiryDate: String? = null,

    val stbType: String? = null,

    val packageName: String? = null,

    val sessionId: String? = null,

    val packageStatus: String? = null,

    val userId: String? = null,


    val status: String? = null,
    val username: String? = null
)
