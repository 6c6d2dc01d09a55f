/*
 * Request body pairing a NetTV username with a service identifier, both required and non-null.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvDetailRequest(
    val username: String, val serviceIdentifier:String
)
