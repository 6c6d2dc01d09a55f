/*
 * Holds the hash response and optional package list of a NetTV packages reply.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvPackagesDetailDto(
    val hashResponse: NetTvHashResponse? = null,
    val packages: List<NetTvPackage>? = null
)
