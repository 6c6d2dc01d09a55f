/*
 * Shows chat rows in a RecyclerView and picks one of two layouts for each row from its type
 * string. Query rows show only a title. Topic rows also show the sender's name and logo, plus one
 * tappable chip for each sub-topic. Tapping a chip clears that row's chips and passes the row
 * position and the chosen sub-topic to the listener. Each row fades in the first time its position
 * is bound.
 */
package com.nornerix.microbanking.liveChatingView.view.queriesView.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.RowItemQueryBinding
import com.nornerix.microbanking.databinding.RowItemTopicBinding
import com.nornerix.microbanking.interfaces.ItemClickListener
import com.nornerix.microbanking.liveChatingView.view.queriesView.pojo.QueryItem
import com.nornerix.microbanking.network.NetworkUtil

class QueryAdapter(
    private var dataList: MutableList<QueryItem>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any id other than
     * queryLayout as a topic row.
     */
    private val queryLayout = 1
    private val topicLayout = 2
    /**
     * onItemClickListener must be called before any chip is tapped, because the chip handler reads
     * this field directly.
     */
    private lateinit var clickListener: ItemClickListener

    // Track the last animated position
    private var lastAnimatedPosition = -1

    // Positions whose chips were tapped, so a rebind does not show them again
    private val answeredPositions = mutableSetOf<Int>()
    /**
     * Stores the listener that chip taps report to.
     */
    fun onItemClickListener(clickListener: ItemClickListener) {
        this.clickListener = clickListener
    }

    inner class QueryViewHolder(val binding: RowItemQueryBinding) : RecyclerView.ViewHolder(binding.root)
    inner class TopicViewHolder(val binding: RowItemTopicBinding): RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == queryLayout) {
            QueryViewHolder(
                RowItemQueryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            TopicViewHolder(
                RowItemTopicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Appends at the end and announces only the new range, so rows already on screen are not
     * rebound; with 3 items, adding 2 reports an insert at 3 of count 2.
     */
    fun addItems(newItems: List<QueryItem>) {
        val startPosition = dataList.size
        dataList.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    override fun getItemViewType(position: Int): Int {
        val queryItem = dataList[position]
        // The match ignores case, so "Topic" or "TOPIC" also picks the topic layout, and any other
        // value, including an empty one, falls back to the query layout.
        return if (queryItem.type.equals("topic", ignoreCase = true)) topicLayout else queryLayout
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        val context = holder.itemView.context

        // Positions only grow past the highest one already faded. After rows 0 to 4 have been
        // shown, scrolling back and rebinding row 2 skips the fade.
        if (position > lastAnimatedPosition) {
            val animation = holder.itemView
            fadeInAnimation(animation)
            lastAnimatedPosition = position
        }

        if (getItemViewType(position) == topicLayout) {
            val holders = holder as TopicViewHolder
            holders.binding.textView.text = item.title
            if (item.sender != null) {
                holders.binding.senderNameTV.text = item.sender.botName
                // Loads the base URL joined to the logo path, and shows the bank logo if the load
                // fails.
                Glide.with(context)
                    .load(NetworkUtil.BASE_URL + item.sender.organizationImageUrl)
                    .fallback(ContextCompat.getDrawable(context, R.drawable.mbank_logo))
                    .error(ContextCompat.getDrawable(context, R.drawable.mbank_logo))
                    .into(holders.binding.senderIV)
            }
            // Holders are recycled, so chips left from an earlier item are removed before this
            // item's chips are added.
            holders.binding.flexboxLayout.removeAllViews()
            for (topics in item.subTopicList.takeIf { position !in answeredPositions }.orEmpty()) {
                val button = TextView(context)
                button.text = topics.message
                // Padding and margins are raw pixel counts, not dp, so chip spacing varies with
                // screen density.
                button.setPadding(20, 20, 20, 20)
                button.setBackgroundResource(R.drawable.chip_background)
                button.setTextColor(Color.BLACK)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = 32
                params.bottomMargin = 16
                button.layoutParams = params
                button.setOnClickListener {
                    // Clearing the chips before reporting stops the same topic row from being
                    // answered twice.
                    holders.binding.flexboxLayout.removeAllViews()
                    answeredPositions.add(position)
                    clickListener.onItemClicked(position, topics)
                }
                holders.binding.flexboxLayout.addView(button)
            }
        } else {
            val holders = holder as QueryViewHolder
            holders.binding.textView.text = item.title
        }
    }
    /**
     * Resets the view to fully transparent and then fades it to opaque over 1000 ms.
     */
    private fun fadeInAnimation(view: View) {
        // Clear any existing animations
        view.clearAnimation()
        // Alpha starts at zero before the new animator runs, so a recycled view that was still
        // mid-fade restarts from invisible.
        view.alpha = 0f
        // Cancel any existing animator to prevent conflicts
        view.animate().cancel()
        view.animate()
            .alpha(1f)
            .setDuration(1000)
            .setListener(null)
            .start()
    }
}
