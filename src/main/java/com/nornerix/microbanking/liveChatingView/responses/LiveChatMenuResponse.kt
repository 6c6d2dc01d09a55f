/*
 * Top-level reply that wraps a success flag, status and message around a non-null Detail.
 */
package com.nornerix.microbanking.liveChatingView.responses

import java.io.Serializable

data class LiveChatMenuResponse(
    val success: Boolean,
    val detail: Detail,
    val message: String,
    val status: String
) : Serializable
