/*
 * One chat row. With its defaults it is an untitled topic row with no chips and an empty sender.
 */
package com.nornerix.microbanking.liveChatingView.view.queriesView.pojo

import com.nornerix.microbanking.liveChatingView.responses.SubTopics

data class QueryItem(
    val title: String = "",
    val subTopicList: List<SubTopics> = emptyList(),
    val type: String = "topic",
    val sender: Sender? = Sender(),
)
