/*
 * Feeds a RecyclerView with chat messages plus an optional loading row at the end. A Content is
 * laid out as sent when its fromUser equals currentUsername and as received otherwise, and
 * positions past the message list map to the loading footer. The footer flag is switched only
 * through showLoadingFooter, and it is cleared before updateList or appendList change the data, so
 * positions and item count stay in step. Sent bubbles are drawn with a half-transparent primary
 * color on their own mutated copy of the background drawable.
 */
package com.nornerix.microbanking.liveChatingView.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.R
import com.nornerix.microbanking.liveChatingView.model.Content
import com.nornerix.microbanking.liveChatingView.model.PrivateMessage

class ChatAdapter(private var currentUsername: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val messages: MutableList<PrivateMessage> = mutableListOf()
    /**
     * Backing list for all message rows; when the footer is shown it sits at index
     * contentListItems.size.
     */
    private var contentListItems: MutableList<Content> = mutableListOf()

    companion object {
        private const val TYPE_SENT = 1
        private const val TYPE_RECEIVED = 2
        private const val TYPE_LOADING = 3
    }

    /**
     * When true, getItemCount reports one extra row beyond the messages.
     */
    private var showLoading = false


    fun showLoadingFooter(show: Boolean) {
        // Only a change of state notifies, so repeated calls with the same value do nothing; with
        // 10 messages the footer is inserted or removed at position 10.
        if (show && !showLoading) {
            showLoading = true
            notifyItemInserted(contentListItems.size) // footer inserted at the end
        } else if (!show && showLoading) {
            showLoading = false
            notifyItemRemoved(contentListItems.size) // footer removed
        }
    }

    fun updateList(newMessageList: List<Content>) {
        // The footer is removed at the old size before the list changes, so that the notified
        // position matches the data.
        if (showLoading) {
            // remove footer before adding new data
            showLoading = false
            notifyItemRemoved(contentListItems.size)
        }
        // The whole list is replaced, and notifyDataSetChanged then rebinds every row.
        contentListItems.clear()
        contentListItems.addAll(newMessageList)
        notifyDataSetChanged()
    }

    // Appends a single message at the end
    fun appendList(moreMessages: Content) {
        if (showLoading) {
            // remove footer before adding new data
            showLoading = false
            notifyItemRemoved(contentListItems.size)
        }
        contentListItems.add(moreMessages)
        // After adding, the new item is at size - 1; the 11th message lands at position 10, where
        // a removed footer had just been.
        notifyItemInserted(contentListItems.size - 1)
    }



    override fun getItemViewType(position: Int): Int {
        // With 5 messages and the footer shown, the count is 6, and position 5 yields
        // TYPE_LOADING.
        return if (position < contentListItems.size) {
            val message = contentListItems[position]
            if (message.fromUser == currentUsername) TYPE_SENT else TYPE_RECEIVED
        } else TYPE_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sent_messaging_view, parent, false)
                SentViewHolder(view)
            }
            TYPE_RECEIVED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.receive_messaging_view, parent, false)
                ReceivedViewHolder(view)
            }
            TYPE_LOADING -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_loading_footer, parent, false)
                    LoadingViewHolder(view)

            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }

    /**
     * Nothing is notified, so rows that are already bound keep their sent or received layout until
     * they are rebound.
     */
    fun updateUserName(newUserName: String) {
        currentUsername = newUserName
    }

    override fun getItemCount(): Int = contentListItems.size + if (showLoading) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holder types follow getItemViewType, so message holders only ever receive positions
        // below contentListItems.size.
        when (holder) {
            is SentViewHolder -> holder.bind(contentListItems[position])
            is ReceivedViewHolder -> holder.bind(contentListItems[position])
            is LoadingViewHolder -> { /* nothing to bind */ }
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    class SentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentTV: TextView = itemView.findViewById(R.id.contentTV)
        private val messageBg: LinearLayout = itemView.findViewById(R.id.sentMsgBg)

        fun bind(message: Content) {
            contentTV.text = message.content
            // mutate() is called before tinting so that setColor changes only this bubble and not
            // the drawable state shared with other rows.
            val bg = ContextCompat.getDrawable(itemView.context, R.drawable.sent_chat_bg)
            // An alpha of 128 out of 255 gives about 50% opacity on the primary color.
            val colorWithOpacity = ColorUtils.setAlphaComponent(
                ContextCompat.getColor(itemView.context, R.color.colorPrimary),
                128 // 50% opacity (0-255)
            )

            val bgMutated = bg?.mutate()
            // If the drawable is not a GradientDrawable, the tint is skipped and the background is
            // set untinted.
            val bgDrawable = bgMutated as? GradientDrawable
            bgDrawable?.setColor(colorWithOpacity)
            messageBg.background = bgMutated

        }
    }

    class ReceivedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val contentTV: TextView = itemView.findViewById(R.id.contentTV)


        fun bind(message: Content) {
            // Received rows only set the text; their background comes from the layout.
            contentTV.text = message.content
        }
    }
}
