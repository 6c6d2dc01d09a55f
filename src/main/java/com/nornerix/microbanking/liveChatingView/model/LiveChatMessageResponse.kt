/*
 * Reply of the live-chat history: one page of a chat's messages with its page number and the
 * total number of pages.
 */
package com.nornerix.microbanking.liveChatingView.model

data class LiveChatMessageResponse(
    val detail: MessagePage
) {
    data class MessagePage(
        val content: List<Content>,
        val pageable: Pageable,
        val totalPages: Int
    )

    data class Pageable(
        val pageNumber: Int
    )
}
