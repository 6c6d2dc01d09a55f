/*
 * One private chat message as sent on the socket's "privateMessage" event: the chat, the sender
 * and the text.
 */
package com.nornerix.microbanking.liveChatingView.model

data class PrivateMessage(
    val chatId: String,
    val fromUser: String,
    val message: String
)
