/*
 * Shows one row per ticket with its type, price and count, plus plus and minus buttons that change
 * that ticket's count in place. The clicks write straight into the ListOfTicket objects passed in,
 * so whoever holds the same list reads the chosen counts from it without any callback. resetValue
 * zeroes every count and redraws all rows.
 */
package com.nornerix.microbanking.cablecar.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.R
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket

class TicketAdapter(private val tickets: List<ListOfTicket>) :
    RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val passengerType: TextView = view.findViewById(R.id.passengerTypeTV)
        val price: TextView = view.findViewById(R.id.passengerPriceTV)
        val countTV: TextView = view.findViewById(R.id.countPassengerTV)
        val btnMinus: LinearLayout = view.findViewById(R.id.removePassengerBtn)
        val btnPlus: LinearLayout = view.findViewById(R.id.addPassengerBtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.passenger_items_view, parent, false)
        return TicketViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]
        holder.passengerType.text = ticket.passengerTypeDesc

        // The price is shown with a fixed rupee sign prefix and the raw price value, with no
        // number formatting.
        holder.price.text = "Price: ₹${ticket.price}"
        holder.countTV.text = ticket.count.toString()
        // Each bind replaces the listeners, so a recycled row always edits the ticket at its
        // current position and its count text stays in step with the model.
        holder.btnPlus.setOnClickListener {
            ticket.count += 1
            holder.countTV.text = ticket.count.toString()
        }
        // The count never goes below zero
        holder.btnMinus.setOnClickListener {
            if (ticket.count > 0) {
                ticket.count -= 1
                holder.countTV.text = ticket.count.toString()
            }
        }
    }

    override fun getItemCount() = tickets.size

    /**
     * Setting every count to zero changes only the models, so notifyDataSetChanged is needed to
     * rebind and repaint the visible count labels.
     */
    fun resetValue() {

        for (ticket in tickets) {
            ticket.count = 0
        }
        notifyDataSetChanged() // Update UI
    }
}
