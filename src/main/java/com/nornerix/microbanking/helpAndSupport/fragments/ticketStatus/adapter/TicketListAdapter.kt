/*
 * Lists support tickets, one row each with the title, support type, status and creation date.
 * A tap hands the row's ticket to the TicketStatusCallback set through setOnClickItems.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails

/**
 * The list is kept as given and is not changed here. A caller that changes it later must notify
 * the adapter itself.
 */
class TicketListAdapter(private val ticketList: List<TicketListDetails>) :
    RecyclerView.Adapter<TicketListAdapter.TicketViewHolder>() {
    /**
     * Stays null until setOnClickItems runs. Taps before then do nothing because of the safe call
     * in onBindViewHolder.
     */
    private var callback: TicketStatusCallback? = null

    fun setOnClickItems(callback: TicketStatusCallback) {
        this.callback = callback
    }

    /**
     * Views are looked up once per holder. If row_ticket_item lacks any of the four ids, the null
     * result fails the non-null property type and the holder cannot be built.
     */
    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.ticketTitleTV)
        val typeTV: TextView = view.findViewById(R.id.ticketTypeTV)
        val statusTV: TextView = view.findViewById(R.id.ticketStatusTV)
        val dateTV: TextView = view.findViewById(R.id.ticketDateTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_ticket_item, parent, false)
        )

    override fun getItemCount() = ticketList.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = ticketList[position]
        holder.titleTV.text = ticket.title
        // A ticket with no support type or date shows an empty text instead of "null". Title and
        // status are set exactly as they come.
        holder.typeTV.text = ticket.supportType?.supportTypeName ?: ""
        holder.statusTV.text = ticket.supportStatusType
        holder.dateTV.text = ticket.ticketCreation ?: ""
        // The listener is replaced on every bind, so a recycled row always reports the ticket now
        // bound to it, not the one it showed before.
        holder.itemView.setOnClickListener { callback?.onTicketItemClick(ticket) }
    }
}
