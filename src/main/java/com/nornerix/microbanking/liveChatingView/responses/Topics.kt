/*
 * Root of the topic tree, whose subTopics list is non-null, unlike the nested ones.
 */
package com.nornerix.microbanking.liveChatingView.responses

import java.io.Serializable

data class Topics(
    val subTopics: List<SubTopics>,
    val message: String
) : Serializable
