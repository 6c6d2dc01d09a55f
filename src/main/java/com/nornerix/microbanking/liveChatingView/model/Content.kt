/*
 * One live-chat message: who sent it and its text. Parsed from the socket's private-message events
 * and from the message history pages.
 */
package com.nornerix.microbanking.liveChatingView.model

data class Content(
    val fromUser: String? = null,
    val content: String? = null
)
