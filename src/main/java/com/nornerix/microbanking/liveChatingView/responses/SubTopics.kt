/*
 * A recursive node in which each subtopic may hold its own nullable list of subtopics.
 */
package com.nornerix.microbanking.liveChatingView.responses

import java.io.Serializable

data class SubTopics(
    val subTopics: List<SubTopics>?,
    val message: String,
    val desc: String
) : Serializable
