/*
 * Holds greeting texts, image URLs and the category list; only organizationImageUrl and botName
 * may be null, and they default to empty strings.
 */
package com.nornerix.microbanking.liveChatingView.responses

import java.io.Serializable

data class Detail(
    val organizationImageUrl: String? ="",
    val greetMessageDescription: String,
    val botName:String? = "",
    val greetMessage: String,
    val categories: List<Category>,
    val subText: String,
    val chatbotImageURL: String
) : Serializable
