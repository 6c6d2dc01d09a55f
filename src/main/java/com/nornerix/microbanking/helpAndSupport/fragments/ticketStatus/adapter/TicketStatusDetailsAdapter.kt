/*
 * Draws a ticket's detail list: the first row is the TicketListDetails (title, status, type,
 * description and its screenshots through ScreenListAdapter, three tiles at most), every later
 * row is one of its Comments.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.helpAndSupport.adapter.ScreenListAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.Comments
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails

/**
 * Items of mixed types: each TicketListDetails is drawn as a ticket row and anything else is
 * treated as a Comments row. An item of any other type fails the cast in onBindViewHolder.
 */
class TicketStatusDetailsAdapter(private val items: MutableList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder reads. They only need to
     * differ from each other.
     */
    companion object {
        private const val TYPE_TICKET = 1
        private const val TYPE_COMMENT = 2
    }

    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.ticketTitleTV)
        val statusTV: TextView = view.findViewById(R.id.ticketStatusTV)
        val typeTV: TextView = view.findViewById(R.id.ticketTypeTV)
        val descriptionTV: TextView = view.findViewById(R.id.ticketDescriptionTV)
        val screenshotRV: RecyclerView = view.findViewById(R.id.ticketScreenshotRV)
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val commentTV: TextView = view.findViewById(R.id.commentTV)
        val commentByTV: TextView = view.findViewById(R.id.commentByTV)
    }

    /**
     * The type is chosen by the item's runtime class, not its position. For example, [ticket,
     * comment, comment] gives types 1, 2, 2.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is TicketListDetails) TYPE_TICKET else TYPE_COMMENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TICKET)
            TicketViewHolder(inflater.inflate(R.layout.row_ticket_detail, parent, false))
        else CommentViewHolder(inflater.inflate(R.layout.row_ticket_comment, parent, false))
    }

    override fun getItemCount() = items.size

    /**
     * The branch follows the holder's class, which onCreateViewHolder chose from this same item's
     * view type, so each cast matches the item at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TicketViewHolder -> {
                val ticket = items[position] as TicketListDetails
                holder.titleTV.text = ticket.title
                holder.statusTV.text = ticket.supportStatusType
                holder.typeTV.text = ticket.supportType?.supportTypeName ?: ""
                holder.descriptionTV.text = ticket.description
                // Null screenshots become an empty list, which hides the strip instead of failing.
                val screenshots = ticket.screenshots ?: arrayListOf()
                holder.screenshotRV.visibility = if (screenshots.isEmpty()) View.GONE else View.VISIBLE
                // A fresh layout manager and adapter are set on every bind, so a recycled row
                // never keeps showing another ticket's screenshots.
                holder.screenshotRV.layoutManager =
                    LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                holder.screenshotRV.adapter = ScreenListAdapter(screenshots, 3)
            }
            is CommentViewHolder -> {
                val comment = items[position] as Comments
                holder.commentTV.text = comment.comment
                // A null author or date is dropped before the join. With author "Support" and no
                // date the line reads "Support"; with both, they are joined by " · "; with
                // neither, it is empty.
                holder.commentByTV.text = listOfNotNull(comment.commentBy, comment.commentDate).joinToString(" · ")
            }
        }
    }
}
