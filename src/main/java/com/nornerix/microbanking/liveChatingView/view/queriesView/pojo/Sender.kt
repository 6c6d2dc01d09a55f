/*
 * The bot name and logo path that a topic row shows for its sender.
 */
package com.nornerix.microbanking.liveChatingView.view.queriesView.pojo

import java.io.Serializable

data class Sender(
    val organizationImageUrl: String? ="",
    val botName: String? = ""
):Serializable
