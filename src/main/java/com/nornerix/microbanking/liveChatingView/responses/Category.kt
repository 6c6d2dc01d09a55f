/*
 * Holds one menu category with an optional Topics tree; Serializable, as are Topics and SubTopics
 * nested inside.
 */
package com.nornerix.microbanking.liveChatingView.responses

import java.io.Serializable

data class Category(
    val isChat: String,
    val topics: Topics? = null,
    val sortOrder: Long,
    val name: String,
    val iconUrl: String
) : Serializable
